/*
 * Tells Moxy that the fragment's field tagged "presenter" holds a
 * ServiceTemporaryUnavailablePresenter, and moves that presenter both ways. providePresenter hands
 * over the instance the fragment already built, and bind writes the presenter Moxy settles on back
 * into the field.
 */
package com.tordaria.zabava.ui.servicetemporaryunavailable.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.servicetemporaryunavailable.presenter.ServiceTemporaryUnavailablePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ServiceTemporaryUnavailableFragment$$PresentersBinder
        extends PresenterBinder<ServiceTemporaryUnavailableFragment>
{

    public class PresenterFieldBinding
            extends PresenterField<ServiceTemporaryUnavailableFragment>
    {
        public PresenterFieldBinding()
        {
            super(
                    "presenter",
                    null,
                    ServiceTemporaryUnavailablePresenter.class
            );
        }

        @Override
        public void bind(ServiceTemporaryUnavailableFragment target, MvpPresenter presenter) {
            // Unchecked cast: a presenter of any other class throws ClassCastException here.
            target.presenter = (ServiceTemporaryUnavailablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ServiceTemporaryUnavailableFragment target) {
            ServiceTemporaryUnavailablePresenter serviceTemporaryUnavailablePresenter = target.presenter;
            if (serviceTemporaryUnavailablePresenter != null) {
                return serviceTemporaryUnavailablePresenter;
            }
            // Reached only if the fragment has not assigned presenter yet. The fragment's onCreate
            // assigns it just before calling super.onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }


    @Override
    public List<PresenterField<? super ServiceTemporaryUnavailableFragment>> getPresenterFields()
    {
        // Builds a fresh one-element list on every call, filled by the instance initializer of an
        // anonymous ArrayList subclass.
        return new ArrayList<PresenterField<? super ServiceTemporaryUnavailableFragment>>(1) {
            {
                add(
                        new ServiceTemporaryUnavailableFragment$$PresentersBinder.PresenterFieldBinding()
                );
            }
        };
    }


}
