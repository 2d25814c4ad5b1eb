/*
 * Tells Moxy that TermsFragment's field tagged "presenter" holds a TermsPresenter.
 * providePresenter returns the instance the fragment built itself, and bind stores the presenter
 * Moxy uses back into that field.
 */
package com.tordaria.zabava.ui.settings.agreement.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TermsFragment$$PresentersBinder
        extends PresenterBinder<TermsFragment>
{

    public class PresenterFieldBinding
            extends PresenterField<TermsFragment>
    {
        public PresenterFieldBinding()
        {
            super(
                    "presenter",
                    null,
                    TermsPresenter.class
            );
        }

        @Override
        public void bind(TermsFragment target, MvpPresenter presenter) {
            // Unchecked cast: a presenter of another class throws ClassCastException.
            target.presenter = (TermsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TermsFragment target) {
            TermsPresenter termsPresenter = target.presenter;
            if (termsPresenter != null) {
                return termsPresenter;
            }
            // Reached only if the fragment's onCreate has not yet assigned presenter, and throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }


    @Override
    public List<PresenterField<? super TermsFragment>> getPresenterFields()
    {
        // A new single-element list on each call, filled by an anonymous ArrayList subclass's
        // initializer.
        return new ArrayList<PresenterField<? super TermsFragment>>(1) {
            {
                add(
                        new TermsFragment$$PresentersBinder.PresenterFieldBinding()
                );
            }
        };
    }


}
