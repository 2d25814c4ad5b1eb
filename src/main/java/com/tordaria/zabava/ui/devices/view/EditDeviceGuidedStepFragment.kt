/*
 * Shows a TV guided-step screen for one device passed in the fragment arguments, with rename (only
 * if allowed), remove (only if the device is deletable) and an always-present cancel action.
 * Clicks are sent to the presenter by action id. The presenter then calls back into showProgress,
 * hideProgress, showError and applyUpdate. Progress swaps the whole action list for a single
 * progress row, and hiding it rebuilds the list from createActions. Dependencies are injected in
 * onCreate before super.onCreate, so the lateinit presenter is already set when the binder's
 * providePresenter reads it.
 */
package com.tordaria.zabava.ui.devices.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import device.DeviceAction
import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter
import app.devices.view.ErrorMessageView
import modules.AppModule
import app.refill.ScreenComponentHolder
import app.guidedactions.ProgressGuidedAction
import app.guidedactions.ProgressIndicatorStylist
import app.mvp2.ActionListFragment
import app.image2.loadImage
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.api.ChannelApi
import ru.rt.video.app.tw.R
import app.toast.ToastHelper
import app.ui.click.setVisible
import java.util.ArrayList
import javax.inject.Inject

class EditDeviceGuidedStepFragment : ActionListFragment(), ErrorMessageView {
    /**
     * Lazy, so arguments are read on first access; the !! throws if the fragment was created
     * without an arguments bundle.
     */
    private val canBeRenamed: Boolean by lazy { arguments!!.getBoolean("ARG_CAN_BE_RENAMED") }
    /**
     * The cast throws if ARG_DEVICE is missing or is not a DeviceAction.
     */
    val device: DeviceAction by lazy { arguments!!.getSerializable("ARG_DEVICE") as DeviceAction }

    @Inject
    @InjectPresenter
    lateinit var presenter: EditDevicesPresenter

    @Inject
    lateinit var pinCodeHelper: ChannelApi

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Its custom layout must contain guidance_icon and guidance_title, because onViewCreated looks
     * them up with !! and a cast.
     */
    class DeleteDeviceGuidance : GuidanceStylist() {
        override fun onProvideLayoutId(): Int {
            return R.layout.guidance_delete_device_layout
        }
    }

    // Action ids: 1 - rename, 2 - remove, 3 - cancel
    fun createActions(): List<GuidedAction> {
        // Order is rename, remove, cancel, and cancel is always added, so the list is never empty;
        // for example, not renamable but deletable gives ids [2, 3].
        val actions = ArrayList<GuidedAction>()
        if (canBeRenamed) {
            val string = activity!!.getString(R.string.my_devices_action_rename)
            actions.add(GuidedAction.Builder(activity).id(1L).title(string).build())
        }
        if (device.isDeletable) {
            val string = activity!!.getString(R.string.my_devices_action_remove)
            actions.add(GuidedAction.Builder(activity).id(2L).title(string).build())
        }
        val string = activity!!.getString(R.string.cancel)
        actions.add(GuidedAction.Builder(activity).id(3L).title(string).build())
        return actions
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(createActions())
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ProgressIndicatorStylist()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // Only the title is set; the icon comes from onViewCreated, which loads it from the
        // device's icon rather than passing a drawable here.
        return GuidanceStylist.Guidance(device.terminalName, "", "", null)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return DeleteDeviceGuidance()
    }

    /**
     * Ids must match those in createActions, and any other id is ignored. Rename passes device.id,
     * while remove passes device.uid.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        val actionId = action.id
        if (actionId == 1L) {
            presenter.onRenameDevice(device.id, device.terminalName)
        } else if (actionId == 2L) {
            val deviceUid = device.uid
            presenter.removeDevice(deviceUid, pinCodeHelper)
        } else if (actionId == 3L) {
            // Cancel does not close the screen here; it only asks the presenter to reset its
            // state.
            presenter.resetState()
        }
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun showError(message: String) {
        ToastHelper.makeText(requireContext(), message).show()
    }

    override fun showProgress() {
        // A single progress row replaces every button, so rename or remove cannot be clicked again
        // while the deletion runs.
        val progressGuidedAction = ProgressGuidedAction()
        progressGuidedAction.title = getString(R.string.deleting)
        actions = listOf(progressGuidedAction)
    }

    override fun hideProgress() {
        // Recomputes the actions from the arguments, which restores the same set that was shown
        // before progress.
        actions = createActions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as ScreenComponentHolder).plus(AppModule()).inject(this)
        // Injection must come first, so that the presenter field is filled before the base class
        // sets up presenters.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The getView()!! calls throw if the guidance layout lacks these ids.
        val imageView = getView()?.findViewById<ImageView>(R.id.guidance_icon)!!
        imageView.loadImage(
            device.deviceTypeIcon,
            resources.getDimensionPixelSize(R.dimen.devices_logo_size),
            paramPlaceholder = requireContext().getDrawable(R.drawable.device_icon_generic)
        )
        // Makes the icon visible and ellipsizes a long terminal name at its end in the title.
        getView()?.findViewById<View>(R.id.guidance_icon)!!.setVisible()
        (getView()?.findViewById<View>(R.id.guidance_title) as AppCompatTextView).ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Runs navigation lambdas from the presenter against the injected router.
     */
    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        lambda.invoke(router)
    }
}
