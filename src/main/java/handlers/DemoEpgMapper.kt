package handlers

import app.api.ChannelApi
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import pin.PinValidationResult
import ru.rt.video.app.networkdata.data.Epg

/**
 * Maps the profile's age limit to whether the preview of [epg] may be shown: the PIN check runs
 * over the screen content and is skipped when the programme's age fits the limit. Emits the
 * check's validated flag.
 */
class DemoEpgMapper(private val presenter: TvChannelDemoPresenter, private val epg: Epg) : Function<Int, ObservableSource<Boolean>> {
    override fun apply(profileAgeLimit: Int): ObservableSource<Boolean> {
        val skipPin = epg.ageLevel.age <= profileAgeLimit
        @Suppress("UNCHECKED_CAST")
        return (ChannelApi.DefaultImpls.getEpgData(presenter.billingInteractor, android.R.id.content, skipPin, true, null, null, null, 56, null) as Observable<PinValidationResult>)
            .map { it.wasPinValidated }
    }
}
