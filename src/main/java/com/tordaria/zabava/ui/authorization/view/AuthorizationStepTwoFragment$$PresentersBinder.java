/*
 * Connects moxy to AuthorizationStepTwoFragment's presenter field. getPresenterFields lists one
 * PresenterBinding. Through that binding, moxy asks the fragment to create the presenter with
 * providePresenter, then writes the result into the fragment's presenter field with bind.
 */
package com.tordaria.zabava.ui.authorization.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for AuthorizationStepTwoFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class AuthorizationStepTwoFragment$$PresentersBinder extends PresenterBinder<AuthorizationStepTwoFragment> {
    /**
     * A new list is built on each call, sized for its single field.
     */
    @Override
    public List<PresenterField<? super AuthorizationStepTwoFragment>> getPresenterFields() {
        List<PresenterField<? super AuthorizationStepTwoFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<AuthorizationStepTwoFragment> {
        public PresenterBinding() {
            // Passes the field's tag, no presenter id, and the presenter class.
            super("presenter", null, com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter.class);
        }

        @Override
        public void bind(AuthorizationStepTwoFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed over is of another class.
            target.presenter = (com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthorizationStepTwoFragment target) {
            // Creating the presenter is left to the fragment's own providePresenter.
            return target.providePresenter();
        }
    }
}
