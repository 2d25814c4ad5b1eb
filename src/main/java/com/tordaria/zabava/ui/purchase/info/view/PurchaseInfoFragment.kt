/*
 * Shows the details of one purchase as a leanback guided-step screen, with a title and icon on the
 * left and a column of rows built from the Purchase in the fragment arguments. onCreate pulls
 * dependencies from the screen component and builds the presenter before super.onCreate, so the
 * binder can hand that same instance to moxy. The only clickable row, id 3, forwards to the
 * presenter, and the view methods here let the presenter show errors, set the icon or open the
 * media item. Back presses run a callback supplied through setUpdateCallback.
 */
package com.tordaria.zabava.ui.purchase.info.view

import ui.account.MediaItemView
import ui.account.PaymentInfoActionPresenter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.ui.utils.getAttrColor
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter
import app.util2.formatDateInDefaultZone
import app.refill.AppComponent
import app.leanback.presenter.ContentClickHandler
import app.image2.loadImageAndSave
import moxy.presenter.InjectPresenter
import app.mvp2.ActionListFragment
import app.mvp2.BackPressHandler
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.PaymentName
import ru.rt.video.app.networkdata.data.Purchase
import ru.rt.video.app.tw.R
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.toast.ToastHelper
import app.ui.click.setVisible
import java.util.Objects

class PurchaseInfoFragment : ActionListFragment(), MediaItemView, BackPressHandler {

    @InjectPresenter
    lateinit var presenter: PurchaseInfoPresenter

    /**
     * Read once from the arguments under PURCHASE_ARG; the fragment must be created with a
     * serializable Purchase there, or the first access throws.
     */
    val purchase: Purchase by lazy { arguments!!.getSerializable("PURCHASE_ARG") as Purchase }
    /**
     * Defaults to a no-op, so back press runs nothing extra until setUpdateCallback is called.
     */
    private var updateCallback: (() -> Unit) = {}

    lateinit var itemViewClickListener: ContentClickHandler
    lateinit var router: ScreenRouter

    override fun showError(error: String) {
        ToastHelper.factory.makeToast(requireContext(), error).show()
    }

    override fun openMediaItemScreen() {
        itemViewClickListener.navigator.openMediaItem(purchase.contentId)
    }

    override fun updateIcon(icon: String) {
        with(view) {
            // view is null before the view exists or after it is destroyed; the safe calls then
            // skip the icon update silently.
            this?.findViewById<ImageView>(R.id.guidance_icon)?.let { imageView ->
                imageView.loadImageAndSave(icon)
                imageView.setVisible()
            }
        }
    }

    override fun showAccountIcon() {
        with(view) {
            this?.findViewById<ImageView>(R.id.guidance_icon)?.let { icon ->
                icon.setImageResource(R.drawable.payments_icon_in_circle)
                icon.setVisible()
            }
        }
    }

    /**
     * Refill purchases get a fixed localized title and all others show their description; the
     * binder also uses this as the analytics screen label.
     */
    fun getTitle(): String =
        when (purchase.contentType) {
            ContentType.REFILL_ACCOUNT -> getString(R.string.account_refill)
            else -> purchase.description
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router must be an AppComponent.ScreenComponent; the cast throws otherwise.
        val component = findRouter(this) as AppComponent.ScreenComponent
        val applicationComponent = component.appComponent
        val screenComponent = component.screenComponent

        analyticManager = Objects.requireNonNull(
            applicationComponent.preferenceCache.getAnalyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        itemViewClickListener = screenComponent.provideSettingsView()

        val rxSchedulers = Objects.requireNonNull(
            applicationComponent.utilsProvider.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
        )
        val contentRepository = Objects.requireNonNull(
            applicationComponent.contentDependencies.contentRepository(),
            "Cannot return null from a non-@Nullable component method"
        )
        val serviceInteractor = Objects.requireNonNull(
            applicationComponent.contentDependencies.serviceInteractor(),
            "Cannot return null from a non-@Nullable component method"
        )
        val errorMessageResolver = Objects.requireNonNull(
            applicationComponent.coreDependencies.messageResolver(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The binder's providePresenter returns this field, so it must be assigned before the
        // binder is asked for a presenter; doing it ahead of super.onCreate keeps that order.
        presenter = PurchaseInfoPresenter(
            rxSchedulers,
            contentRepository,
            serviceInteractor,
            errorMessageResolver
        )

        // applyUpdate uses this lateinit field, so calling applyUpdate before onCreate throws.
        router = screenComponent.screenRouter.get()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the open-content button that onGuidedActionClicked disables, so the user can
        // open the content again after coming back to this screen.
        val itemInfoAction = actions.firstOrNull { it.id == 3L }
        itemInfoAction?.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as PaymentInfoActionPresenter).setHeaderTitle(getString(R.string.purchase_info_action_title))
        view.findViewById<View>(R.id.content_frame).setBackgroundColor(
            requireContext().getAttrColor(R.color.purchase_history_background)
        )
    }

    override fun getThemeResId(): Int {
        return R.style.Theme_Tv_PurchasesInfo
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Action ids: 1 for the price of a rejected purchase, 2 for plain info rows, 3 for the button opening the content
        val state = if (purchase.status == "rejected") {
            1L
        } else {
            2L
        }
        val actionsToShow = mutableListOf<GuidedAction>()

        when (purchase.contentType) {
            ContentType.REFILL_ACCOUNT -> {
                // Takes the text after the last № as the account number: a description "Refill
                // №123" yields "123". With no № the row is left out, and a trailing № gives an
                // empty number.
                val accNumberIndex = purchase.description.indexOfLast { it == '№' }
                if (accNumberIndex > -1) {
                    GuidedAction.Builder(requireActivity())
                        .id(2L)
                        .title(R.string.personal_account_number)
                        .description(purchase.description.substring(accNumberIndex + 1))
                        .focusable(false)
                        .build()
                        .let { actionsToShow.add(it) }
                }
            }

            else -> {
                // Every non-refill purchase gets this button, including content types that
                // onGuidedActionClicked does nothing for.
                GuidedAction.Builder(requireActivity())
                    .id(3L)
                    .title(R.string.purchase_info_action_button)
                    .build()
                    .let { actionsToShow.add(it) }
            }
        }

        when {
            // Card payments, account payments and external store payments map to three labels; any
            // other payment name yields null and no payment-method row is added.
            purchase.paymentMethod.name in arrayOf(
                PaymentName.LINKED_CARD,
                PaymentName.ANY_CARD,
                PaymentName.RECURRENT_LINKED_CARD
            ) -> getString(R.string.payment_method_bank_card)
            purchase.paymentMethod.name in arrayOf(
                PaymentName.ACCOUNT_CREDIT,
                PaymentName.PREPAID
            ) -> getString(R.string.payment_method_personal_account)
            purchase.paymentMethod.name == PaymentName.EXTERNAL -> getString(R.string.purchase_action_play_market)
            else -> null
        }?.let { paymentMethod ->
            GuidedAction.Builder(requireActivity())
                .id(2L)
                .title(R.string.purchase_info_action_payment_method)
                .description(paymentMethod)
                .focusable(false)
                .build()
                .let { actionsToShow.add(it) }
        }

        // Date and price rows always come last, after the account-number or button row and the
        // optional payment-method row; the date is formatted as day.month.year, hours:minutes in
        // the default time zone.
        actionsToShow.addAll(
            arrayOf(
                GuidedAction.Builder(requireActivity())
                    .id(2L)
                    .title(R.string.purchase_info_action_date)
                    .description(purchase.timestamp.formatDateInDefaultZone("dd.MM.yyyy, HH:mm"))
                    .focusable(false)
                    .build(),
                GuidedAction.Builder(requireActivity())
                    .id(state)
                    .title(R.string.purchase_info_action_price)
                    .description(purchase.textAmount)
                    .focusable(false)
                    .build()
            )
        )

        actions.addAll(actionsToShow)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 3L) {
            // Disabled at once to stop repeated clicks while the next screen opens; onResume
            // enables it again. For content types other than media items and services nothing else
            // happens, so the button stays disabled until the next resume.
            action.isEnabled = false

            when (purchase.contentType) {
                ContentType.MEDIA_ITEM -> presenter.openMediaItemScreen()
                ContentType.SERVICE -> presenter.getServiceId(purchase.contentId)
                else -> {
                }
            }
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        // Keeps the stock guidance behaviour but inflates purchase_info_fragment as the guidance
        // layout.
        return object : GuidanceStylist() {
            override fun onProvideLayoutId(): Int {
                return R.layout.purchase_info_fragment
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // Only the title is set; description and breadcrumb are empty and the icon is filled in
        // later by updateIcon or showAccountIcon.
        return GuidanceStylist.Guidance(getTitle(), "", "", null)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        // onViewCreated casts the actions stylist to this type, so the two must change together.
        return PaymentInfoActionPresenter()
    }

    fun setUpdateCallback(callback: () -> Unit) {
        this.updateCallback = callback
    }

    override fun getBackPressAction(): () -> Unit {
        // Returns the stored callback without running it; the caller decides when to invoke it.
        return updateCallback
    }

    override fun applyUpdate(update: (ScreenRouter) -> Unit) {
        update.invoke(router)
    }

    /**
     * Runs the default back handling as a side effect and reports false.
     */
    override fun isEnabled(): Boolean {
        BackPressHandler.Defaults.handleBack(this)
        return false
    }
}
