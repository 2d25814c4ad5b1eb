/*
 * Renders a help screen as a leanback guided step. The guidance panel, laid out from
 * help_fragment, shows a phone icon, a breadcrumb and a description, and the action list shows
 * read-only diagnostic rows. No actions are created up front: HelpPresenter fills the list through
 * updateActions and replaces the breadcrumb, email and QR code through showTechSupportInfo.
 * onError shows a toast and logs the failure. onViewCreated relies on the actions stylist being
 * the custom HelpActionsStylist.
 */
package com.tordaria.zabava.ui.help.view

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.mvp2.ActionListFragment
import app.ui.utils.getAttrColor
import com.tordaria.zabava.ui.help.presenter.HelpPresenter
import app.ui.support.findRouter
import app.refill.HelpModule
import app.refill.createScreenComponent
import help.HelpActionsStylist
import app.help.HelpView
import app.image2.loadImage
import kotlinx.android.synthetic.main.help_fragment.*
import logging.Logger2
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.DiagnosticInfo
import ru.rt.video.app.networkdata.data.TechSupportInfo
import ru.rt.video.app.tw.R
import app.toast.ToastHelper

class HelpFragment : ActionListFragment(), HelpView {

    @InjectPresenter
    lateinit var presenter: HelpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, because Moxy creates the presenter there from this
        // injected field.
        findRouter(this).createScreenComponent(HelpModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_HelpInfo

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return HelpActionsStylist()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return HelpGuidanceLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as HelpActionsStylist).setHeaderTitle(getString(R.string.help_action_title))
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bern))
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The guidance has no title; only the description, breadcrumb and icon are shown.
        val title = null
        val breadcrumb = requireContext().getString(R.string.help_guidance_breadcrumb)
        val description = requireContext().getString(R.string.help_guidance_description)
        // With a null theme, the drawable is resolved without theme attributes.
        val icon = resources.getDrawable(R.drawable.help_phone, null)
        return GuidanceStylist.Guidance(title, description, breadcrumb, icon)
    }

    private class HelpGuidanceLayout : GuidanceStylist() {
        /**
         * The guidance panel uses help_fragment, the layout that supplies the guidance_breadcrumb,
         * email and qrCode views used below.
         */
        override fun onProvideLayoutId() = R.layout.help_fragment
    }

    /**
     * Left empty, so the list has no rows until updateActions runs.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        //do nothing
    }

    override fun updateActions(data: List<DiagnosticInfo>) {
        // Appends to the current actions, so each call adds rows instead of replacing them.
        // Each row takes its position as id: the list tells rows apart by id, and rows without one
        // all match, so appended rows counted as inserted before the selected first row (the list
        // then scrolled that row up under the title).
        val actions = getActions()
        data.forEach { item ->
            val title = item.title
            val info = item.value
            actions.add(
                    GuidedAction.Builder(requireContext())
                            .id(actions.size.toLong())
                            .title(title)
                            .description(info)
                            .infoOnly(true)
                            .build()
            )
        }
        setActions(actions)
    }

    override fun onError(th: Throwable, message: String) {
        ToastHelper.error(requireContext(), message).show()
        Logger2.log(th, message)
    }

    override fun showTechSupportInfo(techSupportInfo: TechSupportInfo?) {
        // Missing info or a missing footer falls back to the breadcrumb string that the guidance
        // starts with.
        val footer = techSupportInfo?.footer ?: getString(R.string.help_guidance_breadcrumb)
        val text = SpannableString(footer)
        guidance_breadcrumb.text = text
        email.text = techSupportInfo?.email ?: getString(R.string.help_email)
        // Without a QR code, the image is left as it was.
        techSupportInfo?.qrcode?.let {
            (qrCode as ImageView).loadImage(it)
        }
    }
}
