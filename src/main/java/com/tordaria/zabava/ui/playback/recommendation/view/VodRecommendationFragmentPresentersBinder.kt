/*
 * Links the fragment's presenter field to Moxy. getPresenterFields exposes one field, and bind
 * writes a presenter back into the fragment. providePresenter fills the fragment's injected
 * presenter from its arguments before returning it.
 */
package com.tordaria.zabava.ui.playback.recommendation.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.playback.recommendation.presenter.VodRecommendationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem
import ru.rt.video.app.tw.R

class `VodRecommendationFragment$$PresentersBinder` : PresenterBinder<VodRecommendationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VodRecommendationFragment>> {
        val presenterFiled = VodRecommendationPresenterField()
        return mutableListOf(presenterFiled)
    }

    inner class VodRecommendationPresenterField : PresenterField<Any>("presenter", null, VodRecommendationPresenter::class.java) {

        override fun bind(`object`: Any, presenter: MvpPresenter<*>) {
            (`object` as VodRecommendationFragment).presenter = presenter as VodRecommendationPresenter
        }

        /**
         * Returns the instance already held in the fragment's field, so that field must be
         * injected before this runs.
         */
        override fun providePresenter(`object`: Any): MvpPresenter<*> {
            val target = `object` as VodRecommendationFragment
            val presenter = target.presenter

            // Throws when the fragment has no arguments. The list is cast unchecked from the
            // serialized extra.
            @Suppress("UNCHECKED_CAST") val recommendationList = target.arguments!!.getSerializable("extra_media_block") as List<MediaBlockBaseItem<*>>
            val titresName: String = target.arguments!!.getString("extra_titres_name", "")
            val screenTitle = target.getString(R.string.vod_recommendation_fragment_title)
            presenter.recommendationList = recommendationList
            // The escaped dollar keeps $user literal in the path, while titresName is
            // interpolated.
            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, screenTitle, "\$user/media_views/alias/$titresName")
            return presenter
        }

    }

}
