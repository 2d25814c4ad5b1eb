/*
 * Moxy reads the fragment's presenter fields from getPresenterFields, gets a presenter for each
 * through providePresenter, and hands that presenter to bind, which stores it in the fragment.
 */
package com.tordaria.zabava.ui.mediaview.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for MediaViewFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class MediaViewFragment$$PresentersBinder extends PresenterBinder<MediaViewFragment> {
    @Override
    public List<PresenterField<? super MediaViewFragment>> getPresenterFields() {
        // Capacity 1 matches the one binding added below.
        List<PresenterField<? super MediaViewFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<MediaViewFragment> {
        public PresenterBinding() {
            super("presenter", null, com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter.class);
        }

        @Override
        public void bind(MediaViewFragment target, MvpPresenter presenter) {
            // The cast throws if moxy passes a presenter of any other type.
            target.presenter = (com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MediaViewFragment target) {
            // Delegates to the fragment's own factory method, so the fragment decides how the
            // presenter is built.
            return target.providePresenter();
        }
    }
}
