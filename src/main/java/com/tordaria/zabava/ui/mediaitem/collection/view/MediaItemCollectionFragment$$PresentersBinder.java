/*
 * Lets moxy find and fill MediaItemCollectionFragment's presenter. Moxy calls getPresenterFields
 * for the list of bindings, asks a binding's providePresenter for a presenter instance, then
 * passes that instance to bind, which stores it on the fragment. The only binding here is
 * PresenterBinding.
 */
package com.tordaria.zabava.ui.mediaitem.collection.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for MediaItemCollectionFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class MediaItemCollectionFragment$$PresentersBinder extends PresenterBinder<MediaItemCollectionFragment> {
    @Override
    public List<PresenterField<? super MediaItemCollectionFragment>> getPresenterFields() {
        // The list is sized for one entry because the fragment has one moxy presenter field.
        List<PresenterField<? super MediaItemCollectionFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<MediaItemCollectionFragment> {
        public PresenterBinding() {
            // Passes the tag "presenter", null for the second argument, and the presenter class.
            super("presenter", null, com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter.class);
        }

        @Override
        public void bind(MediaItemCollectionFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always returns a
            // MediaItemCollectionPresenter.
            target.presenter = (com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MediaItemCollectionFragment target) {
            // Hands creation to the fragment, so the collection id that the fragment sets on the
            // presenter is in place.
            return target.providePresenter();
        }
    }
}
