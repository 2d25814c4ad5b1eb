/*
 * Routes many different Rx stream results through one Consumer class, choosing the handling branch
 * by an integer kind. Each secondary constructor fixes a kind from 0 to 26 and stores two captured
 * values, target and argument. The private primary constructor means kinds only come from these
 * constructors. The slot order differs between constructors: kinds 8, 13, 22 and 23 put the
 * receiving presenter or service in argument and a plain value in target. When the stream emits,
 * accept casts the item to the type that kind expects and forwards it to a presenter's viewState,
 * a subject or a service, so an item of another type fails with ClassCastException.
 */
package app.cache

import repository.AccountCredentialRepository
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import billing.BillingPurchase
import billing.BillingResponseCode
import billing.BillingResult
import billing.BillingUpdate
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter
import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter
import accountsettings.email.callbacks.AttachEmailStepTwoLambda
import accountsettings.email.callbacks.ShowEmailTextLambdaAlt
import app.mediaitem.filter.FilterDataItem
import app.mediaitem.filter.MediaPositionFilterDataItem
import io.reactivex.functions.Consumer
import java.util.AbstractMap
import logging.Logger2
import app.profile.ui.EditProfileNavigation
import app.profile.ui.RemoveGuidedStepNavigation
import app.parsing.ParseResult
import password.ChangePasswordStepOneAction
import app.payment2.BankCardPaymentService
import app.accountsettings.phone.SendCodeNavigation
import app.accountsettings.phone.ChangePhoneStepOneNavigation
import app.accountsettings.phone.DeletePhoneStepOneNavigation
import pin.PinChangeResult
import app.pincode2.PinCodeManager
import app.purchase2.BillingManager
import app.push3.PurchaseOptionsHandler
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.BuyContentResponse
import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.CheckLoginResponse
import ru.rt.video.app.networkdata.data.MediaPositionsResponse
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.networkdata.data.SearchGroup
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.TicketResponse
import ru.rt.video.app.networkdata.data.TicketStatus
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.payment.api.data.BankCard
import ru.rt.video.app.payment.api.data.DeleteBankCardResponse
import ru.rt.video.app.payment.api.data.InputCardData
import ru.rt.video.app.payment.api.utils.BindBankCardService
import ru.rt.video.app.tw.R
import app.ui.support.PurchaseOptionItems
import time.ServerTimeState
import app.tracking.ChannelListTracker
import app.tracking.TrackingSession
import app.transformer.state.TransformerState
import app.util4.ArgumentsExtractor
import app.util4.Optional

/**
 * Rx consumer shared by many callbacks: [kind] selects the callback, [target] and
 * [argument] are the values it captured when it was created.
 */
class CallbackConsumer private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Consumer<Any> {

    /**
     * Kind 0: target is the cache whose updates subject receives the result, and argument becomes
     * the key of the emitted entry.
     */
    constructor(target:ParsedCache<*, *, *>, argument:Any?):this(0,target,argument)

    // AttachEmailStepTwoPresenter

    constructor(target: AttachEmailStepTwoPresenter, argument: String):this(1,target,argument)

    // ChangeEmailByPhonePresenter

    constructor(target: ChangeEmailByPhonePresenter, argument: String):this(2,target,argument)

    // ChangePasswordStepOnePresenter

    constructor(target: ChangePasswordStepOnePresenter, argument: String):this(3,target,argument)

    // AttachPhoneStepOnePresenter

    constructor(target: AttachPhoneStepOnePresenter, argument: String):this(4,target,argument)

    // ChangePhoneStepOnePresenter

    constructor(target: ChangePhoneStepOnePresenter, argument: String):this(5,target,argument)

    // DeletePhoneStepOnePresenter

    constructor(target: DeletePhoneStepOnePresenter, argument: String):this(6,target,argument)

    // TestBillingPresenter

    constructor(target: TestBillingPresenter, argument: String):this(7,target,argument)

    // EpgDetailsPresenter

    constructor(target: TargetLink, argument: EpgDetailsPresenter):this(8,target,argument)

    // MediaItemCollectionPresenter

    constructor(target: MediaItemCollectionPresenter, argument: (MediaItemCollectionPresenter.CollectionData) -> Unit):this(9,target,argument)

    // MediaPositionListPresenter

    constructor(target: MediaPositionListPresenter, argument: FilterDataItem?):this(10,target,argument)

    // VodPlayerPresenter

    constructor(target: VodPlayerPresenter, argument: String):this(11,target,argument)

    // EditProfilePresenter

    constructor(target: EditProfilePresenter, argument: ProfilePatch):this(12,target,argument)

    // NewProfilePresenter

    constructor(target: String, argument: NewProfilePresenter):this(13,target,argument)

    // BillingPresenter

    constructor(target: BillingPresenter, argument: PaymentMethodsResponse):this(14,target,argument)

    // RefillAccountPresenter

    constructor(target: RefillAccountPresenter, argument: InputCardData):this(15,target,argument)

    // SearchPresenter

    constructor(target: SearchPresenter, argument: SearchGroup):this(16,target,argument)

    // EditTransformerPresenter

    constructor(target: EditTransformerPresenter, argument: TransformerState?):this(17,target,argument)

    // TvChannelPresenter

    constructor(target:TvChannelPresenter, argument:Channel):this(18,target,argument)

    //ChannelListTracker

    constructor(target:ChannelListTracker, argument:TrackingSession):this(19,target,argument)

    //BillingManager

    constructor(target:BillingManager, argument:BillingResponseCode):this(20,target,argument)

    /**
     * Kind 21: the card captured in argument is echoed back on the service's subject when deletion
     * succeeds.
     */
    constructor(target:BankCardPaymentService, argument:BankCard):this(21,target, argument)

    /**
     * Kind 22: target is a string argument map whose "is_confirmed" flag decides whether a
     * purchase notification is forwarded to the service in argument.
     */
    constructor(target:MutableMap<String,String>, argument:BankCardPaymentService):this(22,target, argument)

    /**
     * Kind 23: target is a nullable flag, and only a value of true lets a cancellation
     * notification reach the service in argument.
     */
    constructor(target:Boolean?, argument:BankCardPaymentService):this(23,target, argument)

    /**
     * Kind 24: argument is the string passed into the PinChangeResult after a successful server
     * call.
     */
    constructor(target:PinCodeManager,argument:String):this(24,target,argument)

    /**
     * Kind 25: argument is the email pushed to the repository's subject, and the server response
     * itself is ignored.
     */
    constructor(target:AccountCredentialRepository,argument:String):this(25,target,argument)

    /**
     * Kind 26, handled by the else branch: argument is the update that gets tracked, not the
     * emitted item.
     */
    constructor(target:PurchaseOptionsHandler,argument:BillingUpdate?):this(26,target,argument)

    /**
     * Each branch casts target and argument back to the types its constructor accepted. These
     * casts only hold because the kind and the constructor signature are paired one to one.
     */
    override fun accept(any: Any) {
        when (kind) {
            // The emitted item must be a ParseResult, and only its value is kept, paired with the
            // key captured in argument.
            0 -> {
                (target as ParsedCache<Any?, Any?, Any?>).let { it.updates.onNext(
                    AbstractMap.SimpleEntry(
                        argument,
                        (any as ParseResult<*>).value
                    )
                )}

            }
            1 -> {
                var response = any as CheckLoginResponse
                // The email can be attached only when the login check reports ADD mode; any other
                // mode means the address already belongs to an account, so the error string is
                // shown instead.
                if (response.loginMode == LoginMode.ADD) {
                    (target as AttachEmailStepTwoPresenter).let { it.viewState.applyUpdate(
                        AttachEmailStepTwoLambda(it,argument as String)
                    )
                    }
                }else{
                (target as AttachEmailStepTwoPresenter).let { it.viewState.showError(it.resourceResolver.getString(R.string.attach_email_this_address_is_in_use)) }
                }
            }
            2 -> {
                // The response body is not read; reaching this branch at all means success, and
                // the email captured at creation is shown.
                var response = any as ServerResponse
                (target as ChangeEmailByPhonePresenter).let {
                    (it.viewState).applyUpdate(ShowEmailTextLambdaAlt(argument as String))
                }
            }
            3 -> {
                // As with the other step-one presenters, the server response is unused, and the
                // captured string travels on into the next step's action.
                var serverResponse = any as ServerResponse
                (target as ChangePasswordStepOnePresenter).let {
                    (it.viewState).applyUpdate(
                        ChangePasswordStepOneAction(it,
                            argument as String
                        )
                    )
                }
            }
            4 ->{
                var response = any as ServerResponse
                (target as AttachPhoneStepOnePresenter).let {
                    (it.viewState).applyUpdate(
                        SendCodeNavigation(
                            argument as String
                        )
                    )
                }
            }
            5 -> {
                // The captured phone string is handed to the navigation together with the
                // presenter.
                var response = any as ServerResponse
                (target as ChangePhoneStepOnePresenter).let {
                    (it.viewState).applyUpdate(
                        ChangePhoneStepOneNavigation(
                            it,
                            argument as String
                        )
                    )
                }
            }
            6 -> {
                var response = any as ServerResponse
                (target as DeletePhoneStepOnePresenter).let {
                    (it.viewState).applyUpdate(
                        DeletePhoneStepOneNavigation(
                            it,
                            argument as String
                        )
                    )
                }
            }
            7 -> {
                // The purchase is treated as successful only when both conditions hold: the
                // response code is OK and the result value is non-null. The value cast to
                // BillingPurchase? throws if the value is of another type.
                var billingResult = any as BillingResult<*>
                var stat = billingResult.billingResponse
                var list = billingResult.value as BillingPurchase?
                var target = (target as TestBillingPresenter)
                if (stat == BillingResponseCode.OK && list != null) {
                    target.viewState.onPurchaseSuccessful(list)
                    }else{
                    // The failure message is formatted with the product id captured in argument,
                    // so it names the product that failed.
                    target.viewState.showError(
                        target.router.getString(
                            R.string.problem_to_buy_product_with_id,
                            argument as String
                        )
                    )
                }
            }
            8 -> {
                // This kind is used as an error consumer, so the emitted item is a Throwable.
                // target only supplies the link for the log message.
                var error = any as Throwable
                (target as TargetLink).let {
                    Logger2.AppLogInstance.error(error,"Failed to load channel from target: ${it}")
                    (argument as EpgDetailsPresenter).viewState.showFormattedError(R.string.server_unknown_error_try_again_later)
                }
            }
            9 -> {
                var collectionData = any as MediaItemCollectionPresenter.CollectionData
                (target as MediaItemCollectionPresenter).let{
                    // A full page is taken as 30 items. A page of 30 leaves loading enabled, while
                    // 29 or fewer marks the collection as exhausted before the captured callback
                    // receives the data.
                    it.canLoadMore = collectionData.items.size == 30
                    (argument as (MediaItemCollectionPresenter.CollectionData) -> Unit).invoke(collectionData)
                }
            }
            10 -> {
                var response = any as MediaPositionsResponse
                (target as MediaPositionListPresenter).let {
                    // The boolean passed to createFilterItems is true only when the primary
                    // filter's selected item equals a filter item wrapping allHistoryItem.
                    it.viewState.onLoadResult(
                        it.createFilterItems(
                            it.primaryFilter.getFilterData()
                                .getSelectedItem() == MediaPositionFilterDataItem(it.allHistoryItem)
                        ), response.items
                    )

                    Logger2.AppLogInstance.debug("${response.totalItems} total items loaded")

                    // The analytics screen name starts from this base path and may gain a query
                    // suffix below.
                    var screenName = StringBuilder("user/media_positions")

                    // A null argument or a non-filter value leaves the base name unchanged. For
                    // example, a secondary filter whose dictionary item has type T produces
                    // "user/media_positions?content_type=T".
                    if (argument == null || argument is MediaPositionFilterDataItem) {
                        var secondaryFilter = argument as MediaPositionFilterDataItem?

                        secondaryFilter?.let {
                            var contentType = it.mediaPositionDictionaryItem?.type

                            contentType?.let {
                                screenName.append("?content_type=$it")
                            }
                        }
                    }

                    // Analytics are sent after the view has received the results, on every
                    // successful load.
                    it.sendScreenAnalytic(screenName.toString())
                }
            }
            11 -> {
                var video = any as MediaView
                (target as VodPlayerPresenter).let {
                    // The started flag is set before the recommendation is shown, so the presenter
                    // already counts as started while the view handles it.
                    it.isStarted = true
                    it.viewState.showRecommendation(argument as String,video)
                }
            }
            12 -> {
                var response = any as ServerResponse
                (target as EditProfilePresenter).let {
                    it.viewState.onProfileUpdated(argument as ProfilePatch)
                }
            }
            13 -> {
                // The emitted pair carries the created profile first and its age levels second,
                // matching the EditProfileNavigation parameters.
                var profileModel = any as kotlin.Pair<Profile, AgeLevelList>
                (target as String).let {
                    Logger2.AppLogInstance.debug("%s profile was created" ,it)
                    (argument as NewProfilePresenter).let {p->
                        p.viewState.navigate { RemoveGuidedStepNavigation.INSTANCE(it) }
                        // The guided step is removed before the profile editor opens, so the two
                        // navigate calls must keep this order.
                        p.viewState.navigate { EditProfileNavigation(profileModel.first,profileModel.second)(it) }
                    }
                }
            }
            14 -> {
                // An Optional with a value means the server returned a bound payment method; an
                // empty one reaches showSubscriptionCancelled.
                var optionsPaymentMethodOptional = any as Optional<OptionsPaymentMethod>
                var presenter = target as BillingPresenter
                optionsPaymentMethodOptional.value?.let { paymentMethod ->
                    var searchPaymentMethod = (argument as PaymentMethodsResponse).items.first {
                        // first throws NoSuchElementException if no item in the captured response
                        // has the returned id.
                        it.id == paymentMethod.id
                    }
                    // The Android id is written into the presenter's arguments map before
                    // processPaymentMethod runs, so that call can already read it.
                    presenter.arguments["android_id"] = paymentMethod.androidId
                    presenter.processPaymentMethod(searchPaymentMethod, false, true)
                }
                    // no bound payment method was returned
                    ?: presenter.showSubscriptionCancelled()
            }
            15 -> {
                var response = any as TicketResponse
                (target as RefillAccountPresenter).let {
                    val inputCardData = argument as InputCardData
                    // Card binding is queued for every ticket status except ERROR and REJECTED.
                    // The refill success callback below still runs for all statuses.
                    if (response.status !in arrayOf(TicketStatus.ERROR, TicketStatus.REJECTED)) {
                        // binds the entered card in the background once a network is available
                        val bankCardBinder = it.analytics
                        // The card fields go in as WorkManager input data; the date is passed as
                        // its time value, not the object itself.
                        val inputData = workDataOf(
                            "CARD_NUMBER" to inputCardData.cardNumber,
                            "CARD_DATE" to inputCardData.cardDate.time,
                            "CARD_CVV" to inputCardData.cardCvv
                        )
                        // With a CONNECTED network requirement, WorkManager holds the job until a
                        // connection exists.
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        val bindBankCardRequest =
                            OneTimeWorkRequest.Builder(BindBankCardService::class.java)
                                .setInputData(inputData)
                                .setConstraints(constraints)
                                .build()
                        // The WorkManager instance is taken from the context of the presenter's
                        // analytics object.
                        WorkManager.getInstance(bankCardBinder.context).enqueue(bindBankCardRequest)
                    }

                    it.viewState.onRefillSuccess(response.notification)
                }
            }
            16 -> {
                var response = any as SearchResponse
                (target as SearchPresenter).let {
                    // Every group whose title matches the captured group gets the new page
                    // appended and its hasNext updated from the response. Groups with other titles
                    // stay untouched.
                    it.searchGroups.forEachIndexed { index, item ->
                        if (item.title == (argument as SearchGroup).title) {
                            it.searchGroups[index] = item.copy(
                                item.contentItems + response.items,
                                hasNext = response.hasNext
                            )
                        }
                    }
                    // The view receives only the newly loaded items, not the merged list.
                    it.viewState.showContentItems(response.items)
                    // Clearing the pending flag after the update lets the next page request go
                    // out.
                    it.hasPendingQuery = false
                }
            }
            17 -> {
                var service = any as Service
                (target as EditTransformerPresenter).let {
                    // Service and purchaseHelper are assigned before loadMediaView and
                    // showService, so both calls see the new service.
                    it.service = service
                    it.purchaseHelper = PurchaseOptionItems(service.purchaseOptions, it.resourceResolver)
                    it.loadMediaView(service)
                    // When no state was captured, a purchase state is derived from the service.
                    it.showService(service, argument as TransformerState? ?: it.createPurchaseState(service))
                }
            }
            18 -> {
                var init = any as Channel
                (target as TvChannelPresenter).let {
                    // The demo screen opens only when the emitted channel has no usage model. The
                    // channel passed on is the one captured in argument, not the emitted one.
                    if (init.usageModel == null) {
                        (it.viewState as app.player.viewstate.PlayerView).closeAndOpenDemoScreen(argument as Channel)
                    }
                }
            }
            19 -> {
                // The emitted item is the advertising id placed in the counter request.
                var advertisingId = any as String
                (target as ChannelListTracker).let {
                    val session = argument as TrackingSession
                    val channelIds = ChannelListTracker.allowedChannelIds
                    // vts is the device wall-clock time in whole seconds; integer division drops
                    // the milliseconds.
                    val vts = System.currentTimeMillis() / 1000L
                    // fts uses server time for an active session and elapsed session time
                    // otherwise. For example, 5 432 ms elapsed gives fts 5.
                    val fts = if (session.isActive()) {
                        ServerTimeState.currentTimeMillis() / 1000L
                    } else {
                        session.getElapsed() / 1000L
                    }
                    // Event type 1 marks an active session and 3 an inactive one, mirroring the
                    // choice of fts above.
                    val eventType = if (!session.isActive()) 3 else 1

                    // Every parameter ends with a colon so the segments can be concatenated
                    // directly into the request path.
                    val passedTimeParam = "fts:${fts}:"
                    val timeParam = "vts:${vts}:"
                    val typeParam = "evtp:${eventType}:"

                    // Fixed segments, the three time and type parameters, the device type, the
                    // advertising id and the application id from the profile are joined in this
                    // order.
                    val url = "https://www.tns-counter.ru/V13a**catid:63:vcid:631:vcver:0:" +
                            passedTimeParam +
                            timeParam +
                            typeParam +
                            "dvtp:3:" +
                            "advid:$advertisingId:" +
                            "app:${it.profile.getApplicationId()}" +
                            "**ACCOUNT_ID/ru/UTF-8/tmsec=COUNTER_ID/"

                    it.sendRequest(url)

                }


            }
            20 -> {
                // Used as an error consumer for the purchase lookup stream.
                var error = any as Throwable
                (target as BillingManager).let {
                    Logger2.AppLogInstance.warning(error,"getPurchasesObs() failed with error; finishing flow with original onPurchasesUpdated error")
                    // The flow still finishes: the response code captured earlier is reported with
                    // an empty purchase list.
                    it.notifyPurchaseResult(argument as BillingResponseCode, emptyList())
                }
            }
            21 -> {
                val response = any as DeleteBankCardResponse
                // Destructuring follows the response's component order, giving notifications first
                // and the success flag second.
                val (notifications, isSuccess) = response
                // A notification is forwarded whenever present, independent of the success flag
                // checked next.
                if (notifications != null) {
                    (target as BankCardPaymentService).let {
                        it.settings.onPushMessage(notifications)
                    }
                }
                if (isSuccess) {
                    (target  as BankCardPaymentService).let {
                        // The subject emits the captured card paired with true, and only after a
                        // successful deletion.
                        it.bankCardSubject.onNext(kotlin.Pair(argument as BankCard, isSuccess))
                    }
                }
            }
            22 -> {
                val response = any as BuyContentResponse
                (target as MutableMap<String,String>).let {

                    // The notification is forwarded only when the argument map reads
                    // "is_confirmed" as true and the response carries one.
                    if (ArgumentsExtractor.getBoolean(it, "is_confirmed")) {
                        response.notification?.let { notification ->
                            (argument  as BankCardPaymentService).settings.onPushMessage(notification)
                        }
                    }
                }
            }
            23 -> {
                val response = any as CancelSubscriptionResponse
                (target as Boolean?).let {
                    // A null flag behaves like false, so nothing is forwarded.
                    if (it == true) response.notification?.let { notification ->
                        (argument as BankCardPaymentService).settings.onPushMessage(notification)
                    }
                }
            }
            24 -> {
                var response = any as ServerResponse
                (target as PinCodeManager).let {
                        // The navigator is released before the result is emitted, so subscribers
                        // see the change after release.
                        it.navigator.release()
                        // The result is always built with true, because this branch runs only on a
                        // successful server response.
                        it.changePinState.onNext(PinChangeResult(true,
                        argument as String ))
                }
            }
            25 -> {
                (target as AccountCredentialRepository).let {
                    val email = argument as String
                    // The cast still requires the emitted item to be a NotificationResponse,
                    // although its content is not used.
                    val response = any as NotificationResponse
                    it.emailSubject.onNext(email)
                }
            }
            else -> {

                (target as PurchaseOptionsHandler).let {

                    // This branch serves kind 26, the only constructor kind without its own case.
                    // The emitted BillingUpdate is cast but only the captured one is tracked.
                    var state = any as BillingUpdate
                    it.analytics.trackBillingUpdate(argument as BillingUpdate?)
                }
            }
        }
    }
}
