/*
 * Opens the object a search result points at, then finishes the host activity. onCreate takes its
 * dependencies from the screen component. onViewCreated parses the intent extra into a
 * RedirectTarget and loads it once, then again on every RetryEventBus event. Each load fetches the
 * object for the target's type. The success or error handler then hides the progress bar, routes
 * or shows a toast, and finishes the activity. Every subscription joins one CompositeDisposable,
 * which is cleared with the view.
 */
package com.tordaria.zabava.system.search.redirect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.startup3.TvApplication as BaseTvApplication
import app.refill.AppComponent
import app.ui.support.ScreenRouter
import io.reactivex.disposables.CompositeDisposable
import app.epg.ChannelEpgRepository
import unnamed.RetryEventBus
import io.reactivex.Single
import kotlinx.android.synthetic.main.search_redirect_fragment.progressBar
import logging.Logger2
import bundle.ProviderBundle
import moxy.MvpAppCompatFragment
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tw.R
import app.toast.RxUtils
import rxutils.addTo
import schedulers.RxSchedulers
import services.ServiceInteractor

class SearchRedirectFragment : MvpAppCompatFragment() {

    /**
     * Assigned only in onViewCreated after a successful parse. loadRedirectTarget and
     * onRedirectTargetLoaded read it, and neither can run earlier, because a failed parse returns
     * first.
     */
    private lateinit var redirectTarget: RedirectTarget

    lateinit var router: ScreenRouter
    private lateinit var serviceInteractor: ServiceInteractor
    lateinit var tvInteractor: ChannelEpgRepository

    private lateinit var rxSchedulers: RxSchedulers

    /**
     * Dependencies are resolved here because onCreate runs before onViewCreated, which starts
     * loading with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvAppComponent = (requireActivity().application as BaseTvApplication).getTvAppComponent()
        val providerBundle = ProviderBundle(requireActivity())
        val screenComponent =
            tvAppComponent.screenComponent(providerBundle) as AppComponent.ScreenComponent
        with(screenComponent) {
            this@SearchRedirectFragment.router = routerProvider.get()
            serviceInteractor = appComponent.prefsModule.getServiceInteractor()
            tvInteractor = appComponent.prefsModule.getChannelEpgRepository()

            this@SearchRedirectFragment.rxSchedulers = appComponent.deviceModule.rxSchedulers()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.search_redirect_fragment, container, false)

    /**
     * clear() in onDestroyView disposes the current subscriptions but keeps the container usable,
     * so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: "CHANNEL/42" splits into ["CHANNEL", "42"] and becomes RedirectTarget(42,
        // CHANNEL). "SERVICE/abc", or "EPG" with no second segment, gives a null id. A missing
        // extra makes the whole chain null. Segments after the second are ignored.
        val extraString: String? = requireActivity().intent.extras?.getString("intent_extra_data_key")
        // expected format: "<target type>/<id>"
        val redirectTarget = extraString?.split("/")
            ?.let {
                val redirectTarget: SearchRedirectTarget? =
                    it.getOrNull(0)?.let { SearchRedirectTarget.valueOf(it) }
                if (redirectTarget == null) {
                    Logger2.d("Can't parse redirect target from string $extraString")
                    null
                } else {
                    val redirectId: Int? = it.getOrNull(1)?.toIntOrNull()
                    if (redirectId == null) {
                        Logger2.d("Can't parse redirect id from string $extraString")
                        null
                    } else {
                        RedirectTarget(redirectId, redirectTarget)
                    }
                }
            }
        // Every parse failure ends here: the activity finishes and nothing is loaded, so
        // redirectTarget stays unassigned.
        if (redirectTarget == null) {
            Logger2.d("finishing activity, redirect target cannot be parsed due to developer's error")
            requireActivity().finish()
            return
        }
        this.redirectTarget = redirectTarget
        loadRedirectTarget()
        // reload the target on every screen event
        RetryEventBus.subscribe {
            loadRedirectTarget()
        }.addTo(disposables)
    }

    private fun loadRedirectTarget() {
        progressBar.show()
        // Each branch maps its result into Data with only the matching field set. MEDIA_ITEM makes
        // no request and emits an empty Data, because onRedirectTargetLoaded opens it by id.
        val resultSingle = when (redirectTarget.type) {
            SearchRedirectTarget.CHANNEL -> tvInteractor.getChannelResult(redirectTarget.id, true, false)
                .map { Data(channel = it.value) }
            SearchRedirectTarget.EPG -> tvInteractor.getCurrentEpg(redirectTarget.id)
                .map { Data(epg = it) }
            SearchRedirectTarget.MEDIA_ITEM -> Single.just(Data())

            SearchRedirectTarget.SERVICE -> serviceInteractor.getService(redirectTarget.id)
                .map { Data(service = it) }
        }
        // The single passes through RxUtils.observeOnMaybe with rxSchedulers before subscribing,
        // and the subscription is cleared along with the view.
        RxUtils.observeOnMaybe(resultSingle, rxSchedulers)
            .subscribe(::onRedirectTargetLoaded, ::onRedirectTargetError)
            .addTo(disposables)
    }

    private fun onRedirectTargetLoaded(redirectData: Data) {
        progressBar.hide()
        // Main is shown first so the target screen opens on top of it. If the loaded field is
        // null, only main remains when the activity finishes.
        router.closeAllAndShowMain()
        with(redirectData) {
            when (redirectTarget.type) {
                SearchRedirectTarget.SERVICE -> service?.let(router::showCollectionScreen)
                SearchRedirectTarget.CHANNEL -> channel?.let(router::showPlayer)
                SearchRedirectTarget.EPG -> epg?.let(router::showPlayer)
                SearchRedirectTarget.MEDIA_ITEM -> {
                    router.openMediaItem(redirectTarget.id)
                }
            }
        }
        requireActivity().finish()
    }

    private fun onRedirectTargetError(throwable: Throwable) {
        progressBar.hide()
        Logger2.e(throwable, "error loading redirect target")
        // A failed load shows the throwable's message and still finishes the activity, so the
        // redirect screen never stays open.
        Toast.makeText(requireContext(), throwable.message, Toast.LENGTH_SHORT).show()

        requireActivity().finish()
    }

    /**
     * Данные для редиректа
     */
    data class RedirectTarget(
        val id: Int,
        val type: SearchRedirectTarget,
    )

    /**
     * Некая обёртка над объектами для редиректа
     */
    data class Data(
        val epg: Epg? = null,
        val channel: Channel? = null,
        val service: Service? = null
    )
}
