/*
 * Lets moxy attach ProfilesListPresenter to ProfilesListFragment. getPresenterFields lists the
 * single field, providePresenter asks the fragment for a presenter when moxy holds none, and bind
 * writes the result into the fragment.
 */
package com.tordaria.zabava.ui.profile.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for ProfilesListFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class ProfilesListFragment$$PresentersBinder extends PresenterBinder<ProfilesListFragment> {
    @Override
    public List<PresenterField<? super ProfilesListFragment>> getPresenterFields() {
        List<PresenterField<? super ProfilesListFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<ProfilesListFragment> {
        public PresenterBinding() {
            // This is the class given to moxy; keep it equal to the type bind casts to.
            super("presenter", null, com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter.class);
        }

        @Override
        public void bind(ProfilesListFragment target, MvpPresenter presenter) {
            target.presenter = (com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfilesListFragment target) {
            // Whatever the fragment returns must be a ProfilesListPresenter, or bind fails its
            // cast.
            return target.providePresenter();
        }
    }
}
