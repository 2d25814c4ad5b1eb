/*
 * Supplies Moxy with a new EditTransformerViewState on each call, which buffers view commands for
 * the transformer edit presenter.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.transformer.editcomponents.EditTransformerViewState;

public class EditTransformerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditTransformerViewState();
    }
}
