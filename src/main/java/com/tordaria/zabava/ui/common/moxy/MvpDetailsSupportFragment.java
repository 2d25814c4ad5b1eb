package com.tordaria.zabava.ui.common.moxy;

import android.os.Bundle;

import androidx.leanback.app.DetailsSupportFragment;

import app.tv.browse.MvpDelegateHolder;

/**
 * A leanback details fragment whose Moxy presenters follow its lifecycle: created with the
 * fragment, attached while it is started, and destroyed with it.
 */
public class MvpDetailsSupportFragment extends DetailsSupportFragment {

    public final MvpDelegateHolder<MvpDetailsSupportFragment> mvpDelegate = new MvpDelegateHolder<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mvpDelegate.getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mvpDelegate.attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mvpDelegate.reattach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mvpDelegate.saveState(outState);
    }

    @Override
    public void onStop() {
        this.mvpDelegate.detach();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        this.mvpDelegate.detachAndDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.mvpDelegate.destroy();
        super.onDestroy();
    }
}
