package demo

import app.util4.Optional
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile

/**
 * Maps the (current profile, age levels) pair of the channel preview to the profile's age limit:
 * the age of its default age level. The presenter keeps it, so later previews skip both requests;
 * an unknown level is kept as -1 (not loaded) and emitted as 0.
 */
class DemoChannelMapper(private val presenter: TvChannelDemoPresenter) : Function<Any, ObservableSource<Int>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Int> {
        val (profile, ageLevels) = value as kotlin.Pair<Optional<Profile>, AgeLevelList>
        val age = ageLevels.findForId(profile.value?.defaultAgeLimitId)?.age ?: -1
        presenter.cachedAgeLimit = age
        return Observable.just(age.coerceAtLeast(0))
    }
}
