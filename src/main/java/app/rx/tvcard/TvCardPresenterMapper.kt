/*
 * Maps a value emitted in an RxJava chain to a follow-up Maybe, Observable or Single, choosing
 * among four behaviours by the kind that the chosen constructor sets. Each instance keeps one
 * target and one Int argument from construction, and apply casts both its input and the target to
 * the types that kind expects. Kind 0 picks the next or previous channel around the selected
 * number, and kind 1 turns a profile age limit into one EPG request. Kind 2 turns an error into
 * ContentData or re-raises it, and kind 3 continues a flow once a pin has been validated.
 */
package app.rx.tvcard

import android.os.Bundle

import app.cache.ResponseMapper
import app.network.errors.ServerErrorException
import app.pin.PinManager

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter

import io.reactivex.internal.operators.maybe.MaybeEmpty
import io.reactivex.internal.operators.maybe.MaybeJust

import io.reactivex.internal.operators.observable.ObservableSingleSingle
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.internal.operators.observable.ObservableMap

import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment.ChannelComparator

import pin.PinChangeResult
import pin.PinValidationResult

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentData
import ru.rt.video.app.networkdata.data.ContentType

import io.reactivex.Maybe
import io.reactivex.Single

import io.reactivex.functions.Function

import java.util.TreeSet

// kind picks which of the four mappings apply performs; each public constructor sets its own kind
class TvCardPresenterMapper private constructor(val kind: Int, val target: Any, val argument: Int) : Function<Any?, Any?> {

    constructor(target: ChannelSwitcherPresenter, argument: Int) : this(0, target, argument)

    constructor(target: TvChannelPresenter, argument: Int) : this(1, target, argument)

    /**
     * The PinManager constructor sets kind 3, which apply has no explicit branch for, so it is
     * handled by the else branch.
     */
    constructor(target: PinManager, argument: Int) : this(3, target, argument)

    constructor(target: ContentType, argument: Int) : this(2, target, argument)

    /**
     * If the input is not the type the current kind expects, the cast fails with
     * ClassCastException rather than returning an empty result.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                val c = target as ChannelSwitcherPresenter
                val d = argument
                val m = o as List<Channel>
                // An empty channel list yields MaybeEmpty.INSTANCE and never indexes into the list.
                return if (m.isEmpty()) {
                    MaybeEmpty.INSTANCE
                } else {
                    // indexOf gives -1 when the channel found for the selected number is not an
                    // element of the list.
                    val currentPosition = m.indexOf(c.findChannelByNumber(m, c.selectedChannelNumber))
                    if (currentPosition == -1) {
                        // The set orders channels by number, and channels sharing a number
                        // collapse into one entry. A fake channel carrying the selected number
                        // then serves as the search key, so higher and lower find its nearest
                        // neighbours even though no real channel has that number.
                        val newChannelSortSet: TreeSet<Channel> = TreeSet<Channel>(compareBy { it.number })
                        newChannelSortSet.addAll(m)
                        val newChannel: Channel = Channel.generateFakeChannel().copy(
                            number = c.selectedChannelNumber
                        )
                        // A direction of 0 means next and 1 means previous; any other value yields
                        // MaybeEmpty.INSTANCE.
                        when (d) {
                            // For channels 1, 5 and 9 with 7 selected, next gives 9 and previous
                            // gives 5. With 10 selected there is nothing higher, so next falls
                            // back to the list's first element. That element is taken in list
                            // order, not number order.
                            0 -> Maybe.just(
                                newChannelSortSet.higher(newChannel)
                                    ?: m.first()
                            )
                            1 -> Maybe.just(
                                newChannelSortSet.lower(newChannel)
                                    ?: m.last()
                            )
                            else -> MaybeEmpty.INSTANCE
                        }
                    } else {
                        // The wrap-around is decided by comparing the selected number with the
                        // first and last numbers in the list. For channels 1, 5 and 9 with 5
                        // selected (index 1), next is 9. With 9 selected, next wraps to 1.
                        val channel: Channel? = when (d) {
                            0 -> {
                                if (c.selectedChannelNumber == m.last().number) {
                                    m.first()
                                } else {
                                    m[currentPosition + 1]
                                }
                            }
                            1 -> {
                                if (c.selectedChannelNumber == m.first().number) {
                                    m.last()
                                } else {
                                    m[currentPosition - 1]
                                }
                            }
                            else -> null
                        }
                        // A null channel only arises from a direction other than 0 or 1.
                        if (channel == null) {
                            MaybeEmpty.INSTANCE
                        } else {
                            MaybeJust(channel)
                        }
                    }
                }
            }
            1 -> {
                val c = target as TvChannelPresenter
                val d = argument
                val profileAgeLimit = o as Int
                // The EPG stream is subscribed on the io scheduler and cut to its first item. That
                // item is unwrapped through ResponseMapper and wrapped as a Single with a null
                // default. The boolean passed to getEpgData is true when the captured argument
                // does not exceed the emitted age limit, for example 12 against a limit of 16.
                return ObservableSingleSingle(
                    ObservableMap(
                        app.api.ChannelApi.DefaultImpls.getEpgData(c.previewInteractor,
                            android.R.id.content,
                            d <= profileAgeLimit,
                            true, null, null, null, 56, null
                        ).subscribeOn(c.schedulers.io()).take(1L),
                        ResponseMapper.UNWRAP_CONTENT_TWO
                    ),
                    null
                )
            }
            2 -> {
                val c = target as ContentType
                val d = argument
                val t = o as Throwable
                // Only a ServerErrorException whose errorCode is 3 is recovered, into ContentData
                // built from the captured ContentType and argument. Every other error is passed on
                // unchanged.
                return if (t is ServerErrorException && t.errorResponse.errorCode == 3) {
                    io.reactivex.internal.operators.single.SingleJust(ContentData(c, d))
                } else {
                    Single.error<ContentData>(t)
                }
            }
            else -> {
                val c = target as PinManager
                val d = argument
                val pinResult = o as PinValidationResult
                // After a validated pin the dialog is launched before the profile is observed; a
                // failed validation emits PinChangeResult(false, null).
                return if (pinResult.wasPinValidated) {
                    c.pinDialogLauncher.putInt(
                        Bundle(),
                        pinResult.pinCode,
                        d
                    )
                    // The profiles stream is returned as the continuation, and the pin code and
                    // argument have already been handed to the dialog launcher.
                    c.profileStorage.getProfiles()
                } else {
                    val r = PinChangeResult(false, null)
                    ObservableJust(r)
                }
            }
        }
    }
}
