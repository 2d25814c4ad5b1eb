/*
 * Tells Moxy which presenter field RefillActivity has and how to fill it: one field, tagged
 * refillPresenter, whose factory hands back the presenter the activity already built in
 * injectDependencies instead of creating a new one. Moxy then writes the presenter it keeps back
 * into the same field through bind.
 */
package com.tordaria.zabava.ui.purchase.refill;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.refill.presenter.RefillPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class RefillActivity$$PresentersBinder extends PresenterBinder<RefillActivity> {
  @Override
  public List<PresenterField<? super RefillActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super RefillActivity>> presenters =  new ArrayList<PresenterField<? super RefillActivity>>(1);
    presenters.add(new SaveStateField());
    return presenters;
  }

  /**
   * Фабрика презентеров
   */
  public class SaveStateField extends PresenterField<RefillActivity> {
    public SaveStateField() {
      super("refillPresenter", null, RefillPresenter.class);
    }

    @Override
    public void bind(RefillActivity target, MvpPresenter presenter) {
      target.refillPresenter = (RefillPresenter) presenter;
    }

    @Override
    public MvpPresenter providePresenter(RefillActivity delegate) {
      RefillActivity target = delegate;
      // The field must already hold a presenter; if injectDependencies has not run yet, this
      // throws an uninitialized-property error rather than returning null.
      if (target.refillPresenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("refillPresenter");
        throw null;
      }
      ((Number) target.purchaseAmount.getValue()).intValue();
      RefillPresenter presenter = target.refillPresenter;
      if (presenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("refillPresenter");
        throw null;
      }
      return presenter;
    }
  }
}
