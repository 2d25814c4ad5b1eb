/*
 * Supplies Moxy with the view state for VersionsPresenter; each getViewState call builds a new
 * VersionsViewState, and the presenter's view commands pass through it.
 */
package ru.rt.video.app.qa_versions_browser.ui.version_list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import versions.VersionsViewState;

public class VersionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VersionsViewState();
    }
}
