/*
 * Tells Moxy about RefillNeededActivity's single presenter field, tagged presenter. The factory
 * reuses the presenter that injectDependencies already created, fetched through getPresenter so a
 * missing one throws, and bind writes Moxy's instance back into the field.
 */
package com.tordaria.zabava.ui.purchase.refillneeded;

import com.tordaria.zabava.ui.purchase.refillneeded.presenter.RefillNeededPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class RefillNeededActivity$$PresentersBinder extends PresenterBinder<RefillNeededActivity> {
  @Override
  public List<PresenterField<? super RefillNeededActivity>> getPresenterFields() {
    ArrayList<PresenterField<? super RefillNeededActivity>> presenters =  new ArrayList<PresenterField<? super RefillNeededActivity>>(1);
    presenters.add(new CatalogOptionsPresenterField());
    return presenters;
  }

  /**
   * Фабрика презентеров
   */
  public class CatalogOptionsPresenterField extends PresenterField<RefillNeededActivity> {
    public CatalogOptionsPresenterField() {
      super("presenter", null, RefillNeededPresenter.class);
    }

    @Override
    public void bind(RefillNeededActivity target, MvpPresenter presenter) {
      target.presenter = (RefillNeededPresenter) presenter;
    }

    @Override
    public MvpPresenter providePresenter(RefillNeededActivity delegate) {
      RefillNeededActivity target = delegate;
      RefillNeededPresenter presenter = target.getPresenter();
      // The two lazy extras are copied in before Moxy uses the presenter: the refill amount goes
      // to firstIndex and the balance to secondIndex, each 0 when its extra is absent.
      presenter.firstIndex = ((Number) target.purchaseRefillAmount.getValue()).intValue();
      presenter.secondIndex = ((Number) target.balance.getValue()).intValue();
      return presenter;
    }
  }
}
