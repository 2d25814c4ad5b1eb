/*
 * Gives moxy one presenter binding for MyCollectionFragment: the binding gets its presenter from
 * the fragment, and bind stores it in the fragment's field.
 */
package com.tordaria.zabava.ui.mycollection.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for MyCollectionFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class MyCollectionFragment$$PresentersBinder extends PresenterBinder<MyCollectionFragment> {
    @Override
    public List<PresenterField<? super MyCollectionFragment>> getPresenterFields() {
        // A new one-element list is built on each call, one entry per bound field.
        List<PresenterField<? super MyCollectionFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<MyCollectionFragment> {
        public PresenterBinding() {
            // "presenter" is the field's tag; the class is the presenter type bound.
            super("presenter", null, com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter.class);
        }

        @Override
        public void bind(MyCollectionFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not a MyCollectionPresenter.
            target.presenter = (com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MyCollectionFragment target) {
            // Whatever the fragment's providePresenter returns is used as is.
            return target.providePresenter();
        }
    }
}
