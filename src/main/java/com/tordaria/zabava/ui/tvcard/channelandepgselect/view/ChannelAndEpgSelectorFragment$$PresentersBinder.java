/*
 * Gives Moxy the one presenter field of ChannelAndEpgSelectorFragment; Moxy builds the presenter
 * through the fragment only when it keeps none for this field, and bind then stores it on the
 * fragment.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for ChannelAndEpgSelectorFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class ChannelAndEpgSelectorFragment$$PresentersBinder extends PresenterBinder<ChannelAndEpgSelectorFragment> {
    @Override
    public List<PresenterField<? super ChannelAndEpgSelectorFragment>> getPresenterFields() {
        // A one-element list, built anew on each call.
        List<PresenterField<? super ChannelAndEpgSelectorFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<ChannelAndEpgSelectorFragment> {
        public PresenterBinding() {
            // The tag and the ChannelAndEpgSelectorPresenter class are how Moxy finds the
            // presenter it already keeps for this field.
            super("presenter", null, com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter.class);
        }

        @Override
        public void bind(ChannelAndEpgSelectorFragment target, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.presenter = (com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChannelAndEpgSelectorFragment target) {
            return target.providePresenter();
        }
    }
}
