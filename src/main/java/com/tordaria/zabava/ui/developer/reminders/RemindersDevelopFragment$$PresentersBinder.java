/*
 * Moxy binder that lists the fragment's single presenter field. PresenterBinding's bind writes a
 * presenter into RemindersDevelopFragment.presenter, and providePresenter returns the instance the
 * fragment assigned itself in onCreate instead of building a new one.
 */
package com.tordaria.zabava.ui.developer.reminders;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenter binder class for RemindersDevelopFragment
 */
public class RemindersDevelopFragment$$PresentersBinder extends PresenterBinder<RemindersDevelopFragment> {
  @Override
  public List<PresenterField<? super RemindersDevelopFragment>> getPresenterFields() {
    // Capacity 1 matches the one binding added below.
    ArrayList<PresenterField<? super RemindersDevelopFragment>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterBinding());
    return presenters;
  }

  /**
   * Field binder class for field presenter of class RemindersDevelopFragment
   */
  public class PresenterBinding extends PresenterField {
    public PresenterBinding() {
      super("presenter", null, ReminderDevelopPresenter.class);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      ((RemindersDevelopFragment)target).presenter = (ReminderDevelopPresenter)presenter;
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      ReminderDevelopPresenter presenterField = ((RemindersDevelopFragment)target).presenter;
      if (presenterField == null) {
        // Throws UninitializedPropertyAccessException if Moxy asks for the presenter before the
        // fragment has assigned it, so onCreate must set the field first.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
      }
      return presenterField;
    }
  }
}
