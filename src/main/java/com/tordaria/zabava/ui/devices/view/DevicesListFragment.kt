/*
 * Shows the user's devices as a single Leanback row of DeviceAction cards and serves as the view
 * that DevicesListPresenter drives. onCreate builds the presenter and card presenter from the
 * activity's devices component, and onViewCreated wires the adapters and the click filter.
 * onResume asks the presenter to load devices, and the results come back through showDevices,
 * setTitle, showInfo and notifyItemDeleted. The ARG_SWITCH_DEVICE argument picks the mode: in
 * switch mode a click switches to that device using the login and password arguments, the title
 * counts devices and back presses are handled here, while in the other mode a click opens the edit
 * screen.
 */
package com.tordaria.zabava.ui.devices.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.SubtitleTitleViewAdapter
import app.mvp2.AnalyticsGuidedFragment
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter
import device.DeviceAction
import device.DeviceActionPresenter
import app.refill.AppComponent
import java.util.Objects
import app.leanback.presenter.ContentClickHandler
import modules.AppModule
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.inflateNoItemsView
import app.toast.ToastHelper
import ui.card2.ToggleSource
import app.util3.lazyUnsafe
import app.devices.view.DevicesView

class DevicesListFragment : AnalyticsGuidedFragment(), DevicesView, ToggleSource {

    @InjectPresenter
    lateinit var presenter: DevicesListPresenter

    /**
     * Created in onViewCreated and then filled by showDevices and trimmed by notifyItemDeleted, so
     * it must not be touched before the view exists.
     */
    lateinit var devicesAdapter: ArrayObjectAdapter

    lateinit var deviceActionPresenter: DeviceActionPresenter

    lateinit var itemClickListener: ContentClickHandler

    lateinit var router: ScreenRouter

    private val loadingView by lazyUnsafe {
        inflateNoItemsView(R.layout.filter_loading_view)
    }

    private val switchDeviceArg by lazyUnsafe {
        requireArguments().getBoolean(ARG_SWITCH_DEVICE, false)
    }

    /**
     * Read only by openDetailsScreen in switch mode; the cast throws if the argument is absent, so
     * whoever opens switch mode must supply both ARG_LOGIN and ARG_PASSWORD.
     */
    private val login by lazyUnsafe {
        requireArguments().getSerializable(ARG_LOGIN) as String
    }

    private val password by lazyUnsafe {
        requireArguments().getSerializable(ARG_PASSWORD) as String
    }

    override fun onInflateTitleView(inflater: LayoutInflater, container: ViewGroup,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.browse_title_with_subtitle, container, false)
    }

    override fun setTitle(count: Int) {
        setTitle(getDevicesTitle(count))
    }

    /**
     * The limit text reaches the title only when the adapter is a SubtitleTitleViewAdapter; with
     * any other adapter the safe cast yields null and that step is skipped.
     */
    override fun showInfo(maxDevicesLimit: Int, devicesCount: Int) {
        setTitle(getDevicesTitle(devicesCount))
        (titleViewAdapter as? SubtitleTitleViewAdapter)?.h(getString(R.string.devices_max_limit, maxDevicesLimit))
    }

    /**
     * Removes only the first card whose uid matches and stops at once, so the loop never reads
     * past the shrunk adapter; an empty adapter or an unknown uid leaves the list unchanged.
     */
    override fun notifyItemDeleted(deviceUid: String) {
        val size = devicesAdapter.size()
        if (size > 0) {
            for (i in 0 until size) {
                val item = devicesAdapter.get(i)
                if (item is DeviceAction && item.uid == deviceUid) {
                    devicesAdapter.remove(item)
                    break
                }
            }
        }
    }

    /**
     * Clearing first makes every call a full replacement of the row rather than an append.
     */
    override fun showDevices(devices: List<DeviceAction>) {
        devicesAdapter.clear()
        devicesAdapter.addAll(0, devices)
    }

    /**
     * In switch mode the title is the plural devices string formatted with the count, so 3 selects
     * and fills the quantity form for 3; in the other mode the count is ignored and my_devices is
     * used. The binder calls this with 0 for screen analytics.
     */
    fun getDevicesTitle(devicesCount: Int): String {
        return if (isSwitchDevice()) {
            requireContext().resources.getQuantityString(R.plurals.devices, devicesCount, devicesCount)
        } else {
            getString(R.string.my_devices)
        }
    }

    fun isSwitchDevice() = switchDeviceArg

    override fun showError(message: String) {
        ToastHelper.factory.makeToast(requireContext(), message).show()
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    /**
     * Handled only in switch-device mode: pops an open guided step, otherwise lets the presenter close the screen.
     */
    override fun isEnabled(): Boolean {
        if (isSwitchDevice()) {
            if (requireFragmentManager().findFragmentById(R.id.guided_step_container) != null) {
                requireFragmentManager().popBackStack()
            } else {
                presenter.closeFragment()
            }
            return true
        }
        return false
    }

    /**
     * Runs the given block with router as its receiver.
     */
    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) = router.lambda()

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed whenever the screen comes back to the
        // front.
        presenter.loadDevices()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Creates the devices component and takes this screen's dependencies from it
        val devicesComponent = (findRouter(this) as AppComponent.ActivityComponentImpl)
                .createDevicesComponent(AppModule(14)) as AppComponent.ActivityComponentImpl.DevicesComponentImpl
        analyticManager = Objects.requireNonNull(
                devicesComponent.appComponent.analyticsProvider.provideAnalyticManager(),
                "Cannot return null from a non-@Nullable component method")
        val resourceResolver = Objects.requireNonNull(
                devicesComponent.appComponent.utilsProvider.provideResourceResolver(),
                "Cannot return null from a non-@Nullable component method")
        val devicesInteractor = Objects.requireNonNull(
                devicesComponent.appComponent.devicesProvider.provideDevicesInteractor(),
                "Cannot return null from a non-@Nullable component method")
        val rxSchedulersAbs = Objects.requireNonNull(
                devicesComponent.appComponent.rxProvider.provideRxSchedulersAbs(),
                "Cannot return null from a non-@Nullable component method")
        val corePreferences = Objects.requireNonNull(
                devicesComponent.appComponent.utilsProvider.provideAppSettings(),
                "Cannot return null from a non-@Nullable component method")
        val errorMessageResolver = Objects.requireNonNull(
                devicesComponent.appComponent.utilsProvider.provideErrorMessageResolver(),
                "Cannot return null from a non-@Nullable component method")
        val loginInteractor = Objects.requireNonNull(
                devicesComponent.appComponent.loginProvider.provideLoginInteractor(),
                "Cannot return null from a non-@Nullable component method")
        // The binder's providePresenter returns this field instead of creating a presenter, so it
        // has to be assigned here before super.onCreate.
        presenter = DevicesListPresenter(loginInteractor, devicesInteractor, rxSchedulersAbs,
                corePreferences, errorMessageResolver, resourceResolver)
        val context = Objects.requireNonNull(
                devicesComponent.appComponent.androidProvider.provideContext(),
                "Cannot return null from a non-@Nullable component method")
        deviceActionPresenter = DeviceActionPresenter(context, 0)
        itemClickListener = devicesComponent.activityComponent.provideItemClickListener()
        router = devicesComponent.activityComponent.routerProvider.get()
        // Called only after presenter, card presenter, click handler and router are all assigned.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Installed after the base view exists; installTitleView goes through onInflateTitleView,
        // giving the subtitle-capable layout that showInfo relies on.
        installTitleView(inflater, container, savedInstanceState)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only switch mode pushes the rows dock down by devices_list_padding_top.
        if (isSwitchDevice()) {
            val paddingTop = resources.getDimension(R.dimen.devices_list_padding_top)
            view.findViewById<FrameLayout>(R.id.details_rows_dock)
                    .setPadding(0, paddingTop.toInt(), 0, 0)
        }
        // The loading view appears only if loading lasts longer than 100 ms.
        progressBarManager.initialDelay = 100L
        progressBarManager.setProgressBarView(loadingView)

        devicesAdapter = ArrayObjectAdapter(deviceActionPresenter)
        val listRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL, true)
        val mainAdapter = ArrayObjectAdapter(listRowPresenter)
        // A single ListRow with no header holds every device card.
        mainAdapter.add(mainAdapter.size(), ListRow(null, devicesAdapter))
        setAdapter(mainAdapter)

        // Returning true marks the click as handled here; any item that is not a DeviceAction gets
        // false.
        itemClickListener.clickFilter = {
            if (it is DeviceAction) {
                openDetailsScreen(it)
            } else {
                false
            }
        }

        setOnItemViewClickedListener(itemClickListener)
    }

    /**
     * Always reports the click as handled after asking the presenter to switch or edit, depending
     * on the mode.
     */
    private fun openDetailsScreen(deviceActionItem: DeviceAction): Boolean {
        if (isSwitchDevice()) {
            presenter.switchDevice(deviceActionItem, login, password)
        } else {
            presenter.goToEditDeviceScreen(deviceActionItem)
        }
        return true
    }

    override fun onDestroyView() {
        // Presenter cleanup runs before the base class tears down the view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Argument keys read lazily from the fragment's arguments bundle.
     */
    companion object {
        internal const val ARG_SWITCH_DEVICE = "ARG_SWITCH_DEVICE"

        internal const val ARG_LOGIN = "ARG_LOGIN"

        internal const val ARG_PASSWORD = "ARG_PASSWORD"
    }
}
