/*
 * Binds a TransformerTitleBlockItem to a TransformerTitleBlockView: title, description, service
 * condition, checked-component counter, promo label and status text. It then builds one of two
 * bottom layouts, either a left and right action button pair driven by transformerState, or a row
 * of variant views inflated from the item's variantsActions. Callers must assign transformerState
 * and keep checkedCount current before each bind, since both are read on every call. boundCardView
 * tracks the most recently bound view until cancelLoading clears it.
 */
package app.purchase.transformer

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.SharedClickListener
import app.card.model.ExtendedCardItem
import app.leanback.presenter.AbstractCardPresenter
import app.purchase3.PurchaseOptionState
import app.regions.FocusChangeListener
import app.util4.ResourceResolver
import app.transformer.TransformerTitleBlockView
import app.transformer.state.TransformerState

import app.transformer.state.TransformerState.DisconnectState
import app.transformer.state.TransformerState.EditState
import app.transformer.state.TransformerState.ProgressState
import app.transformer.state.TransformerState.SaveState
import app.transformer.state.TransformerState.SelectState
import app.transformer.state.TransformerState.SubscribedState
import app.ui.click.setGone
import app.ui.click.setInvisible
import app.ui.click.setMargins
import app.ui.click.setVisible
import app.ui.click.inflate
import java.io.Serializable
import ru.rt.video.app.networkdata.data.PurchaseAction
import ru.rt.video.app.networkdata.data.ServiceType
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import ui.service.items.TransformerTitleBlockItem

class PurchaseTransformerPresenter(
    context: Context,
    private val resourceResolver: ResourceResolver,
    private val onVariantClick: (ExtendedCardItem) -> Unit
) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    /**
     * Must be assigned before the first bindCard; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transformerState: TransformerState
    /**
     * Number of components the user has checked, compared with the service's subscribe limit to
     * enable buttons and variant focus.
     */
    var checkedCount = 0
    /**
     * Set on every bind and cleared in cancelLoading, so it holds the last view bound and not yet
     * cancelled.
     */
    internal var boundCardView: TransformerTitleBlockView? = null

    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        // Both casts throw ClassCastException if the item or view is of another type.
        val titleBlockItem = item as TransformerTitleBlockItem
        val titleBlockCardView = cardView as TransformerTitleBlockView
        boundCardView = titleBlockCardView

        titleBlockCardView.title.text = titleBlockItem.service.name
        titleBlockCardView.description.text = titleBlockItem.service.descriptionShort
        titleBlockCardView.setBackgroundColor(ContextCompat.getColor(titleBlockCardView.context, R.color.new_york))

        val serviceCondition = titleBlockItem.service.serviceCondition
        // Null and empty conditions are handled alike; text and icon are made invisible, not gone,
        // so they keep their layout space.
        if (serviceCondition.isNullOrEmpty()) {
            titleBlockCardView.additionalInfo.setInvisible()
            titleBlockCardView.additionalInfoIcon.setInvisible()
        } else {
            titleBlockCardView.additionalInfo.text = serviceCondition
            titleBlockCardView.additionalInfo.setVisible()
            titleBlockCardView.additionalInfoIcon.setVisible()
        }

        val service = titleBlockItem.service

        // When variantsActions is empty the counter views are set gone again further down, so the
        // values set here remain only for the variants layout.
        if (transformerState is SubscribedState) {
            titleBlockCardView.checkedCounter.setGone()
            titleBlockCardView.checkedCounterText.setGone()
        } else {
            titleBlockCardView.hideCheckedCounter()

            // A missing limit defaults to 5. Example: limit null and checkedCount 2 gives max 5,
            // progress 2 and the checked text with 2 and 5; checkedCount 0 gives the unchecked
            // text with 5 instead.
            val checkedLimit = service.componentsSubscribeLimit ?: 5
            titleBlockCardView.checkedCounter.max = checkedLimit
            titleBlockCardView.checkedCounter.progress = checkedCount

            titleBlockCardView.checkedCounterText.text = if (checkedCount > 0) {
                titleBlockCardView.resources.getString(
                    R.string.transformer_title_block_checked_counter_text,
                    checkedCount,
                    checkedLimit
                )
            } else {
                titleBlockCardView.resources.getString(
                    R.string.transformer_title_block_unchecked_counter_text,
                    checkedLimit
                )
            }
        }

        val promoLabelText = titleBlockItem.service.promoLabelText
        if (promoLabelText.isNullOrEmpty()) {
            titleBlockCardView.freePeriodInfo.setGone()
        } else {
            titleBlockCardView.freePeriodInfo.text = promoLabelText
            titleBlockCardView.freePeriodInfo.setVisible()
        }

        val purchaseOption = service.purchaseOptions?.firstOrNull()
        // The first purchase option's action placeholder is preferred over its status; either one
        // is shown only for an active service and when it is not blank.
        val buttonStatus = purchaseOption?.purchaseInfo?.actionPlaceholder ?: purchaseOption?.purchaseInfo?.status
        if (service.active && !buttonStatus.isNullOrBlank()) {
            titleBlockCardView.status.text = buttonStatus
            titleBlockCardView.status.setVisible()
        } else {
            titleBlockCardView.status.setGone()
        }

        // An item with no variant actions gets the state-driven button pair; otherwise the variant
        // row is built instead.
        if (titleBlockItem.variantsActions.isEmpty()) {
            val checkedLimit = service.componentsSubscribeLimit ?: 5
            // Exact equality with the limit. Example: limit 3 with checkedCount 3 gives true, with
            // 2 gives false.
            val isLimitReached = checkedCount == checkedLimit

            val purchaseOptions = service.purchaseOptions?.firstOrNull()
            // True only when the first purchase option's action is UNSUBSCRIBE or CANCEL_REQUEST;
            // a missing option gives null, which matches neither.
            val isDisconnectable = arrayOf(
                PurchaseAction.UNSUBSCRIBE,
                PurchaseAction.CANCEL_REQUEST
            ).asList().contains(purchaseOptions?.action)

            // Resets progress spinners, button enablement and counter visibility so every state
            // branch below starts from the same baseline.
            titleBlockCardView.variantsContainer.setGone()
            titleBlockCardView.leftButtonProgress.setGone()
            titleBlockCardView.rightButtonProgress.setGone()
            titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, true)
            titleBlockCardView.setButtonEnabled(titleBlockCardView.rightButton, true)

            titleBlockCardView.checkedCounter.setGone()
            titleBlockCardView.checkedCounterText.setGone()

            // Binding the state to a val lets each branch's click lambdas use the smart-cast type.
            when (val state = transformerState) {
                is EditState -> {
                    titleBlockCardView.leftButton.setTitle(R.string.transformer_edit_button_text)
                    titleBlockCardView.leftButton.hideSubtitle()
                    // In EditState the left button runs action() with no argument, while the right
                    // disconnect button passes the clicked view's id to idAction and is enabled
                    // only when currentState is non-null.
                    titleBlockCardView.leftButton.setOnClickListener { state.action() }
                    titleBlockCardView.leftButton.setVisible()

                    titleBlockCardView.rightButton.setTitle(R.string.transformer_disconnect_button_text)
                    if (isDisconnectable) {
                        titleBlockCardView.rightButton.setOnClickListener {
                            state.idAction(it.id)
                        }
                        titleBlockCardView.rightButton.setVisible()
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.rightButton, state.currentState != null)
                    } else {
                        titleBlockCardView.rightButton.setGone()
                    }
                }
                is SaveState -> {
                    titleBlockCardView.leftButton.setTitle(R.string.transformer_save_button_text)
                    titleBlockCardView.leftButton.hideSubtitle()
                    // SaveState wires save to idAction with the button id and cancel to action();
                    // save is enabled only once checkedCount equals the limit.
                    titleBlockCardView.leftButton.setOnClickListener { state.idAction(it.id) }
                    titleBlockCardView.leftButton.setVisible()

                    titleBlockCardView.rightButton.setTitle(R.string.transformer_cancel_button_text)
                    titleBlockCardView.rightButton.setOnClickListener { state.action() }
                    titleBlockCardView.rightButton.setVisible()

                    titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, isLimitReached)
                    titleBlockCardView.hideCheckedCounter()
                }
                is DisconnectState -> {
                    // DisconnectState uses only the left button, which is hidden when the first
                    // option cannot be disconnected and disabled while currentState is null.
                    titleBlockCardView.rightButton.setGone()

                    titleBlockCardView.leftButton.setTitle(R.string.transformer_disconnect_button_text)
                    titleBlockCardView.leftButton.hideSubtitle()
                    if (isDisconnectable) {
                        titleBlockCardView.leftButton.setOnClickListener { state.clickListener(it.id) }
                        titleBlockCardView.leftButton.setVisible()
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, state.currentState != null)
                    } else {
                        titleBlockCardView.leftButton.setGone()
                    }
                }
                is SelectState -> {
                    titleBlockCardView.rightButton.setGone()
                    if (purchaseOption == null) {
                        titleBlockCardView.leftButton.setGone()
                    } else {
                        // The button text comes from a PurchaseOptionState built for the single
                        // first option with isTransformer set. Its price becomes the subtitle only
                        // when non-empty, and the button is enabled only when the limit is reached
                        // and currentState is non-null.
                        val optionState = PurchaseOptionState(arrayListOf(purchaseOption), resourceResolver, null)
                        optionState.isTransformer = true
                        titleBlockCardView.leftButton.setTitle(optionState.subtitle)
                        val priceText = optionState.priceText
                        if (!priceText.isNullOrEmpty()) {
                            titleBlockCardView.leftButton.setSubtitle(priceText)
                            titleBlockCardView.leftButton.showSubtitle()
                        } else {
                            titleBlockCardView.leftButton.hideSubtitle()
                        }
                        titleBlockCardView.leftButton.setOnClickListener { state.clickListener(it.id) }
                        titleBlockCardView.leftButton.setVisible()
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, isLimitReached && state.currentState != null)
                        titleBlockCardView.hideCheckedCounter()
                    }
                }
                is ProgressState -> {
                    // The button whose id equals state.id loses its title, shows its spinner and
                    // is disabled along with the other button; any id other than the left button's
                    // is treated as the right button.
                    if (state.id == titleBlockCardView.leftButton.id) {
                        titleBlockCardView.leftButton.setTitle("")
                        titleBlockCardView.leftButton.hideSubtitle()
                        titleBlockCardView.leftButtonProgress.setVisible()
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, false)
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.rightButton, false)
                    } else {
                        titleBlockCardView.rightButton.setTitle("")
                        titleBlockCardView.rightButtonProgress.setVisible()
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.rightButton, false)
                        titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, false)
                    }
                }
                is SubscribedState -> {
                    titleBlockCardView.rightButton.setGone()
                    if (purchaseOption == null) {
                        titleBlockCardView.leftButton.setGone()
                    } else {
                        // isTrial is compared with true, so null counts as not trial. A non-trial
                        // option falls back from byPeriod to actionPlaceholder, and an empty
                        // result hides the button.
                        var title = if (purchaseOption.isTrial == true) {
                            purchaseOption.purchaseInfo.trialByPeriod
                        } else {
                            purchaseOption.purchaseInfo.byPeriod
                                ?: purchaseOption.purchaseInfo.actionPlaceholder
                        }

                        title = title.orEmpty()
                        if (title.isNotEmpty()) {
                            titleBlockCardView.leftButton.setTitle(title)
                            titleBlockCardView.leftButton.hideSubtitle()
                            titleBlockCardView.leftButton.setOnClickListener { state.clickListener(it.id) }
                            titleBlockCardView.leftButton.setVisible()
                            titleBlockCardView.setButtonEnabled(titleBlockCardView.leftButton, state.currentState != null)
                        } else {
                            titleBlockCardView.leftButton.setGone()
                        }
                    }
                }
                else -> Unit
            }
        } else {
            // In the variants layout both action buttons are hidden and the variant views take
            // their place.
            titleBlockCardView.rightButton.setGone()
            titleBlockCardView.leftButton.setGone()

            val variantService = titleBlockItem.service
            val variantsActions = titleBlockItem.variantsActions
            // Variant views are inflated only while the container is empty, so rebinding the same
            // view keeps the existing row instead of adding duplicates.
            if (titleBlockCardView.variantsContainer.childCount <= 0) {
                val checkedCounterText = titleBlockCardView.findViewById<UiKitTextView>(R.id.transformerTitleBlockCheckedCounterText)
                // Moves the counter text down to make room for the variant row.
                checkedCounterText.setMargins(top = titleBlockCardView.resources.getDimensionPixelOffset(R.dimen.transformer_title_with_variants_margin_top))

                for (variantsAction in variantsActions) {
                    val variantView = titleBlockCardView.variantsContainer
                        .inflate(R.layout.purchase_transformer_variant_action, titleBlockCardView.variantsContainer, false)
                    // Each variant view's id is its action's position, which links clicks back to
                    // the matching entry in variantsActions.
                    variantView.id = variantsAction.position

                    val duration = variantView.findViewById<UiKitTextView>(R.id.duration)
                    duration.text = variantsAction.description ?: ""

                    val price = variantView.findViewById<UiKitTextView>(R.id.price)
                    price.text = variantsAction.title

                    val priceByMonth = variantView.findViewById<UiKitTextView>(R.id.priceByMonth)
                    priceByMonth.text = variantsAction.subtitle ?: ""

                    val layoutParams = variantView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMarginEnd(titleBlockCardView.resources.getDimensionPixelOffset(R.dimen.transformer_variants_margin_end))
                    layoutParams.gravity = Gravity.CENTER

                    variantView.layoutParams = layoutParams
                    titleBlockCardView.variantsContainer.addView(variantView)
                    variantView.setOnFocusChangeListener(FocusChangeListener(titleBlockCardView))
                    variantView.setOnClickListener(SharedClickListener(titleBlockCardView, variantsActions))
                }

                // variantsActions is non-empty in this branch, so last() cannot throw; the last
                // variant's position starts as selected.
                titleBlockCardView.selectedIndex = variantsActions.last().position
                titleBlockCardView.setVariantsFocusable(variantService.type != ServiceType.COMPOSITE)
            }

            val checkedLimit = titleBlockItem.service.componentsSubscribeLimit ?: 5
            // Recomputed on every bind after the first-inflation setting. Example: a COMPOSITE
            // service with limit 5 and checkedCount 3 is not focusable, but becomes focusable at
            // 5; a non-COMPOSITE service is always focusable.
            titleBlockCardView.setVariantsFocusable(
                checkedCount == checkedLimit || titleBlockItem.service.type != ServiceType.COMPOSITE
            )
        }

        // Posted to the view's queue, so it runs after this bind returns rather than inside it.
        titleBlockCardView.post(CardFocusRunnable(titleBlockCardView, 0))
        // Reassigned on every bind, so the view always calls this presenter's callback.
        titleBlockCardView.onVariantClick = onVariantClick
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        // Each call creates a new title block view using the presenter's context.
        return TransformerTitleBlockView(context)
    }

    override fun cancelLoading(view: BaseCardView) {
        val cardView = view as TransformerTitleBlockView
        super.cancelLoading(cardView)
        // Clearing the reference after the base cancel keeps the presenter from holding a view
        // that is no longer bound.
        boundCardView = null
    }
}
