/*
 * A leanback guided-step screen that asks whether to switch to the device passed in its arguments.
 * It shows the device title and icon, and offers Switch and Cancel actions. Switch sends the
 * device uid, login, password and over-limit value to the presenter. Cancel routes back through
 * the presenter's view state. While switching, the action list is replaced by one progress row and
 * rebuilt afterwards. onCreate injects the router and presenter before calling super, which the
 * presenter binder depends on.
 */
package com.tordaria.zabava.ui.devices.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import device.DeviceAction
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
import app.ui.click.setVisible
import app.mvp2.ActionListFragment
import app.image2.loadImage
import javax.inject.Inject
import routing.AppRouter
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ru.rt.video.app.tw.R
import app.guidedactions.GuidanceMessageStylist
import app.guidedactions.ProgressGuidedAction
import app.guidedactions.ProgressIndicatorStylist
import app.toast.ToastHelper
import app.devices.view.ActionsView

class SwitchDeviceGuidedStepFragment : ActionListFragment(), ActionsView {
    /**
     * Read lazily from the arguments on first access. A missing bundle makes requireArguments
     * throw, and a missing or wrongly typed entry fails the cast.
     */
    val deviceAction: DeviceAction by lazy { requireArguments().getSerializable(ARG_DEVICE) as DeviceAction }

    private val login: String by lazy { requireArguments().getSerializable(ARG_LOGIN) as String }
    private val password: String by lazy { requireArguments().getSerializable(ARG_PASSWORD) as String }
    /**
     * Unboxed from the Serializable entry, so a null or non-Int value fails the cast on first use.
     */
    private val overLimit: Int by lazy { requireArguments().getSerializable(ARG_OVER_LIMIT) as Int }

    @Inject
    lateinit var router: ScreenRouter
    /**
     * Filled by dependency injection and also marked for Moxy. The binder returns this same
     * instance instead of creating another.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SwitchDevicePresenter

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(createActions())
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist =
        ProgressIndicatorStylist()

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(deviceAction.title, "", "", null)
    }

    override fun requestFocusOnActions() {
        view?.findViewById<View>(R.id.action_fragment_root)?.requestFocus()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidanceMessageStylist(0)

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            SWITCH_ID -> {
                val deviceId = deviceAction.uid
                val login = login
                val password = password
                val overLimit = overLimit
                // All three values come from the lazy argument fields, so the first click is where
                // a bad argument would surface.
                requirePresenter().switchDevice(deviceId, login, password, overLimit)
            }
            CANCEL_ID -> {
                // The go-back command is sent through Moxy's view state rather than the router
                // directly, so it reaches the view attached to the presenter.
                val viewState = requirePresenter().viewState as ActionsView
                viewState.applyUpdate { actionsRouter: ScreenRouter -> actionsRouter.goBack() }
            }
        }
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided

    /**
     * Builds new action objects on every call, because the list is both created at start and
     * restored after progress. The ids are what onGuidedActionClicked matches on.
     */
    fun createActions(): List<GuidedAction> {
        return listOf(
            GuidedAction.Builder(activity)
                .id(SWITCH_ID)
                .title(R.string.switch_device)
                .build(),
            GuidedAction.Builder(activity)
                .id(CANCEL_ID)
                .title(R.string.cancel)
                .build()
        )
    }

    fun requirePresenter(): SwitchDevicePresenter {
        return presenter
    }

    override fun showError(message: String) {
        router.showMessage(message)
    }

    override fun showErrorToast(message: String) {
        ToastHelper.makeToast(requireContext(), message).show()
    }

    override fun showProgress() {
        // Replacing the whole list removes both buttons while the switch is running.
        // ProgressIndicatorStylist draws the single progress row.
        actions = listOf(ProgressGuidedAction().apply { title = getString(R.string.switching) })
    }

    override fun hideProgress() {
        actions = createActions()
    }

    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        lambda.invoke(router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so router and presenter are set before any
        // lifecycle work in the superclass reaches the binder.
        findRouter().provideDeviceSettingsComponent(AppRouter(14))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val guidanceIcon = requireView().findViewById<ImageView>(R.id.guidance_icon)
        // Until the icon URI loads, or if it fails, the generic device drawable is shown. The icon
        // view is then made visible.
        guidanceIcon.loadImage(
            imageUri = deviceAction.deviceTypeIcon,
            paramPlaceholder = requireContext().getDrawable(R.drawable.device_icon_generic),
        )
        requireView().findViewById<View>(R.id.guidance_icon).setVisible()
    }
}

/**
 * These are the argument keys the lazy fields read; the same keys must be used when the fragment's
 * arguments are filled.
 */
private const val ARG_DEVICE = "ARG_DEVICE"
private const val ARG_LOGIN = "ARG_LOGIN"
private const val ARG_PASSWORD = "ARG_PASSWORD"
private const val ARG_OVER_LIMIT = "ARG_OVER_LIMIT"

/**
 * These are the action ids given to the builders in createActions and matched in
 * onGuidedActionClicked; ids that match neither branch are ignored.
 */
private const val SWITCH_ID: Long = 1
private const val CANCEL_ID: Long = 2
