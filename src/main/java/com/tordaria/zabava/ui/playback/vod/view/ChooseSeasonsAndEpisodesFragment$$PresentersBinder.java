/*
 * Lets moxy attach ChooseSeasonsAndEpisodesPresenter to its screen. Moxy reads the field list from
 * getPresenterFields and asks providePresenter for a presenter when it holds none for the field.
 * It then hands that presenter to bind, which stores it in the fragment.
 */
package com.tordaria.zabava.ui.playback.vod.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for ChooseSeasonsAndEpisodesFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class ChooseSeasonsAndEpisodesFragment$$PresentersBinder extends PresenterBinder<ChooseSeasonsAndEpisodesFragment> {
    @Override
    public List<PresenterField<? super ChooseSeasonsAndEpisodesFragment>> getPresenterFields() {
        // The screen has one field, so the list is sized to one.
        List<PresenterField<? super ChooseSeasonsAndEpisodesFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<ChooseSeasonsAndEpisodesFragment> {
        public PresenterBinding() {
            // The presenter class given to moxy here must match the type bind casts to.
            super("presenter", null, com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter.class);
        }

        @Override
        public void bind(ChooseSeasonsAndEpisodesFragment target, MvpPresenter presenter) {
            // A presenter of any other type fails this cast with ClassCastException.
            target.presenter = (com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChooseSeasonsAndEpisodesFragment target) {
            // The fragment's own factory builds the presenter here.
            return target.providePresenter();
        }
    }
}
