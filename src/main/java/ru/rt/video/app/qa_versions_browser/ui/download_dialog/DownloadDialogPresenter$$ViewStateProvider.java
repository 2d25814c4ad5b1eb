/*
 * Gives moxy a fresh DownloadDialogViewState for DownloadDialogPresenter.
 */
package ru.rt.video.app.qa_versions_browser.ui.download_dialog;

import app.downloaddialog.DownloadDialogViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DownloadDialogPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new DownloadDialogViewState();
  }
}
