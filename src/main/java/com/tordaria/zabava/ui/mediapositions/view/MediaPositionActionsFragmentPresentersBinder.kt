/*
 * Binds MediaPositionActionsFragment to its presenter for moxy through a single field,
 * actionsPresenter. providePresenter creates nothing: it takes the presenter already injected into
 * the fragment, sets its default screen analytics and returns it. So the fragment's injection and
 * arguments must be ready whenever this runs.
 */
package com.tordaria.zabava.ui.mediapositions.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import java.util.ArrayList

class `MediaPositionActionsFragment$$PresentersBinder` : PresenterBinder<MediaPositionActionsFragment>() {

    @Suppress("RedundantVisibilityModifier")
    public class ActionsPresenterField :
        PresenterField<MediaPositionActionsFragment>("actionsPresenter", null, MediaPositionActionsPresenter::class.java) {
        public override fun bind(target: MediaPositionActionsFragment, presenter: MvpPresenter<*>) {
            target.actionsPresenter = presenter as MediaPositionActionsPresenter
        }

        public override fun providePresenter(target: MediaPositionActionsFragment): MvpPresenter<*> {
            // If injection has not run yet, reading this lateinit field throws
            // UninitializedPropertyAccessException.
            val presenter = target.actionsPresenter
            // Labelled MANAGEMENT. The text joins the name and deleteMessage, so a position named
            // "Film" gives "Film. " followed by the message.
            val analyticData = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT,
                "${target.mediaPosition.name}. ${target.deleteMessage}"
            )
            presenter.defaultScreenAnalytic = analyticData
            return presenter
        }
    }

    /**
     * Exactly one field, so the list is sized 1.
     */
    override fun getPresenterFields(): List<PresenterField<in MediaPositionActionsFragment>> = ArrayList<PresenterField<in MediaPositionActionsFragment>>(1).apply {
        add(ActionsPresenterField())
    }
}
