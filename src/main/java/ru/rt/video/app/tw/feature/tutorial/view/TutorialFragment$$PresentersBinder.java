/*
 * Binds the fragment's presenter field for Moxy through one PresenterField tagged "presenter" for
 * TutorialPresenter: bind writes the field, and providePresenter hands back the instance the
 * fragment already holds.
 */
package ru.rt.video.app.tw.feature.tutorial.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.tw.feature.tutorial.presenter.TutorialPresenter;

public class TutorialFragment$$PresentersBinder extends PresenterBinder<TutorialFragment> {
    @Override
    public List<PresenterField<? super TutorialFragment>> getPresenterFields() {
        final ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinder());
        return arrayList;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            super("presenter", null, TutorialPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TutorialFragment) target).presenter = (TutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object o) {
            // requirePresenter throws while the field is null, so the instance must be set before
            // Moxy asks for it; TutorialFragment.onCreate injects before calling super.onCreate.
            return ((TutorialFragment) o).requirePresenter();
        }
    }
}
