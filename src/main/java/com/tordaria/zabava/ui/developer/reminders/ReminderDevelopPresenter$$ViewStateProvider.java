/*
 * Moxy provider that hands ReminderDevelopPresenter a new ReminderDevelopView$$State on each call,
 * the state object that records view commands and replays them to attached views.
 */
package com.tordaria.zabava.ui.developer.reminders;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import tv.app.client.ui.developer.reminders.ReminderDevelopView$$State;

/**
 * ViewState provider for presenter ReminderDevelopPresenter
 */
public class ReminderDevelopPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ReminderDevelopView$$State();
  }
}
