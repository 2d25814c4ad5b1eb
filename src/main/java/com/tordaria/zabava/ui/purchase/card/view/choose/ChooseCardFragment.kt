/*
 * Shows the user's bank cards in a single row and handles the choice. onCreate wires dependencies
 * by hand from the screen component before super.onCreate. The presenter then pushes card actions
 * into showBankCards. Clicking a card stores it in the presenter and opens a guided dialog whose
 * submit and cancel ids come back through onActionClicked. Clicking the entry that has no card
 * starts the new-card refill flow. All navigation goes through router, which applyUpdate also
 * hands to callers.
 */
package com.tordaria.zabava.ui.purchase.card.view.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import app.payment.bankcard.BankCardAction
import androidx.core.os.bundleOf
import app.cards.MultiCardPresenter
import com.tordaria.zabava.ui.purchase.card.presenter.choose.ChooseCardPresenter
import app.refill.AppComponent
import app.leanback.presenter.ContentClickHandler
import app.guidedactions.GuidedStepMultipleActionsFragment
import app.util3.withArguments
import moxy.presenter.InjectPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import core.showFragment
import app.refill.RefillAccountData
import routing.AppRouter
import ru.rt.video.app.networkdata.data.PaymentMethod
import ru.rt.video.app.payment.api.data.BankCard
import ru.rt.video.app.payment.api.data.GetBankCardsResponse
import ru.rt.video.app.tw.R
import app.mvp2.AnalyticsGuidedFragment
import app.util3.lazyUnsafe
import app.paymentcards.PaymentView
import java.util.Objects

class ChooseCardFragment : AnalyticsGuidedFragment(), GuidedStepMultipleActionsFragment.ActionCallback, PaymentView {
    @InjectPresenter
    lateinit var presenter: ChooseCardPresenter

    lateinit var itemClickListener: ContentClickHandler

    lateinit var bankCardActionPresenter: MultiCardPresenter

    lateinit var router: ScreenRouter

    /**
     * Each argument is read on first access. The non-null assertion and the casts throw if the
     * argument is absent, but the payment method may be null.
     */
    val cardsResponseLazy = lazyUnsafe { arguments!!.getSerializable("ARG_BANK_CARDS_RESPONSE") as GetBankCardsResponse }
    val refillAccountLazy = lazyUnsafe { arguments!!.getSerializable("ARG_REFILL_ACCOUNT_DATA") as RefillAccountData }
    val paymentMethodLazy = lazyUnsafe { arguments!!.getSerializable("ARG_ANY_CARD_PAYMENT_METHOD") as? PaymentMethod }

    lateinit var bankCardsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Member injection taken directly from the screen component
        val screenComponent = findComponent<AppComponent.ScreenComponent>()
        val appRouter = AppRouter(13)
        val componentImpl = screenComponent
        val appComponent = componentImpl.appComponent.dependencies
        val screenComponentImpl = componentImpl
        // Every field is set before super.onCreate because the presenter binder's providePresenter
        // reads the presenter field and these lazies. The field must already hold an instance when
        // the binder asks for it.
        analyticManager = Objects.requireNonNull(
            appComponent.analyticManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        val resourceResolver = Objects.requireNonNull(
            appComponent.resourceResolver(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(appRouter)
        // The presenter is created here with only a resource resolver, and the binder fills in its
        // card, refill and payment data afterwards.
        presenter = ChooseCardPresenter(resourceResolver)
        val context = Objects.requireNonNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"
        )
        bankCardActionPresenter = MultiCardPresenter(context, 2)
        itemClickListener = screenComponentImpl.getItemClickListener()
        router = screenComponentImpl.routerProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        installTitleView(inflater, container, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = getString(R.string.purchases_choose_card_title)

        bankCardsAdapter = ArrayObjectAdapter(bankCardActionPresenter)
        // The root adapter holds one ListRow with no header, backed by bankCardsAdapter. Later
        // updates therefore only need to refill bankCardsAdapter.
        val rootAdapter = ArrayObjectAdapter(ListRowPresenter(1, true))
        rootAdapter.add(ListRow(null, bankCardsAdapter))
        adapter = rootAdapter

        // The filter returns true for every BankCardAction, even the no-card entry when
        // paymentMethod is null, where nothing happens. It returns false for any other item,
        // leaving those to itemClickListener.
        itemClickListener.clickFilter = {
            var handled = false

            if (it is BankCardAction) {
                val card = it.bankCard
                if (card != null) {
                    // The card is kept in the presenter so that a later submit (id 101) in
                    // onActionClicked knows which card to use.
                    presenter.bankCard = card
                    presenter.viewState.onBankCardSelected(card)
                } else {
                    val paymentMethod = presenter.paymentMethod
                    if (paymentMethod != null) {
                        // Refill data is copied with the any-card payment method and sent to the
                        // new-card route.
                        presenter.viewState.openRefillAccountWithNewCard(presenter.refillAccountData.copy(paymentMethod))
                    }
                }
                handled = true
            }

            handled
        }
        onItemViewClickedListener = itemClickListener
    }

    override fun showBankCards(actions: List<BankCardAction>) {
        // Clearing first makes each call replace the row contents, so pushing the same list twice
        // gives no duplicates.
        bankCardsAdapter.clear()
        bankCardsAdapter.addAll(0, actions)
    }

    override fun onBankCardSelected(bankCard: BankCard) {
        val title = getString(R.string.purchases_refill_with_card, bankCard.cardNumber)
        // The description shows the main-card label only for the default card; for other cards it
        // is empty.
        val mainAction = if (bankCard.isDefault) getString(R.string.purchases_action_main) else ""
        // Ids 101 (submit) and 102 (cancel) must match the branches in onActionClicked.
        val actions = listOf(
            GuidedStepMultipleActionsFragment.GuidedStepAction(101L, R.string.purchases_refill_action_submit),
            GuidedStepMultipleActionsFragment.GuidedStepAction(102L, R.string.purchases_refill_action_cancel)
        )
        val params = GuidedStepMultipleActionsFragment.WarningParams(
            title = title,
            description = mainAction,
            iconResId = R.drawable.bank_card_action_item,
            guidedStepActions = actions
        )
        val action = GuidedStepMultipleActionsFragment().also {
            it.withArguments("ARG_PARAMS" to params)
            // This fragment becomes the dialog's target and implements its ActionCallback, which
            // is how the chosen action id returns to onActionClicked.
            it.setTargetFragment(this@ChooseCardFragment, 0)
        }

        val fragmentManager = requireFragmentManager()
        fragmentManager.showFragment(action)
    }

    override fun onActionClicked(actionId: Long) {
        when (actionId) {
            // Any id other than 101 or 102 is ignored.
            101L -> presenter.viewState.openRefillAccountWithBankCard(presenter.bankCard, presenter.refillAccountData)
            102L -> router.goBack()
        }
    }

    override fun openRefillAccountWithBankCard(bankCard: BankCard, refillAccountData: RefillAccountData) {
        router.openRefillAccount(
            bundleOf(
                "ARG_BANK_CARD" to bankCard,
                "ARG_REFILL_ACCOUNT_DATA" to refillAccountData
            )
        )
    }

    override fun openRefillAccountWithNewCard(refillAccountData: RefillAccountData) {
        router.openBankCard(refillAccountData)
    }

    override fun applyUpdate(lambda: (ScreenRouter) -> Unit) {
        lambda(router)
    }

    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.browse_title_with_subtitle, parent, false)
    }
}
