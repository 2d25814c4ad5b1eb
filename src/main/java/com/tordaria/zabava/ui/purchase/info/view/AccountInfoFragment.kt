/*
 * Shows the user's account details as a Leanback guided-action list, one row per info portion, and
 * copies a row's value to the clipboard when it is clicked. The presenter pushes data through
 * showAccountInfo, and progress calls are forwarded to the host activity only when it implements
 * ProgressView. Dependency injection must finish before super.onCreate, because the presenter
 * binder reads the injected presenter field when the presenter is created.
 */
package com.tordaria.zabava.ui.purchase.info.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.guidedactions.GuidanceInputStylist
import app.module.AccountInfoModule
import app.mvp.ProgressView
import app.mvp2.ActionListFragment
import app.mvp2.BackPressHandler
import app.toast.ToastHelper
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.utils.getAttrColor
import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import ui.account.AccountInfoActionPresenter
import ui.account.AccountInfoPortion
import ui.account.AccountInfoView

class AccountInfoFragment : ActionListFragment(), AccountInfoView, BackPressHandler {

    @Inject
    @InjectPresenter
    lateinit var presenter: AccountInfoPresenter

    @Inject
    lateinit var router: ScreenRouter
    /**
     * No-op by default and handed out unchanged by getBackPressAction, so back presses do nothing
     * unless another value is assigned here.
     */
    var unitProvider: () -> Unit = {}

    override fun onCreateActionsStylist(): GuidedActionsStylist = AccountInfoActionPresenter()

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance = GuidanceStylist.Guidance(
        getString(R.string.personal_account),
        "",
        getString(R.string.payments),
        requireContext().getDrawable(R.drawable.payments_icon_in_circle)
    )

    override fun onCreateGuidanceStylist() = GuidanceInputStylist(2)

    override fun onGuidedActionClicked(action: GuidedAction) {
        val clipboardService = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The row title becomes the clip label and only its description becomes the copied text.
        clipboardService.setPrimaryClip(ClipData.newPlainText(action.title, action.description))
        ToastHelper
            .makeToast(
                requireContext(),
                getString(R.string.value_was_copied, action.description),
                Toast.LENGTH_SHORT
            )
            .show()
    }

    override fun showErrorScreen() {
        // Only hides the router's loader; no error content is shown.
        router.hideLoader()
    }

    override fun onProvideTheme() = R.style.Theme_Tv_AccountInfo

    override fun getBackPressAction(): () -> Unit = unitProvider

    override fun showProgress() {
        (requireActivity() as? ProgressView)?.showProgress()
    }

    override fun hideProgress() {
        (requireActivity() as? ProgressView)?.hideProgress()
    }

    override fun isEnabled(): Boolean {
        // Runs the default back handling, then reports false whatever that handling did.
        BackPressHandler.Defaults.handleBack(this)
        return false
    }

    override fun showAccountInfo(accountInfo: List<AccountInfoPortion>) {
        // Keeps the portions' order; an empty list produces no rows.
        val actions = accountInfo.map { portion ->
            GuidedAction.Builder(requireContext())
                .title(portion.title)
                .description(portion.info)
                .build()
        }
        // Assigning replaces the whole action list instead of appending, so each call shows only
        // the latest data.
        this.actions = actions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the presenter, the router and the analytics dependencies
        findComponent<ScreenHost>(this).plus(AccountInfoModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as AccountInfoActionPresenter).setHeaderTitle(getString(R.string.accoint_info_actions_title))
        view.setBackgroundColor(requireContext().getAttrColor(R.color.bern))
    }
}
