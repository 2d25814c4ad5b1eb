/*
 * Registers the fragment's one presenter field with Moxy. getPresenterFields returns a single
 * binding for the field named "presenter" of type ChannelSwitcherPresenter. Through that binding
 * Moxy gets an instance from the fragment with providePresenter, and bind writes the instance Moxy
 * keeps back into the fragment's public field.
 */
package com.tordaria.zabava.ui.tvcard.view;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChannelSwitcherFragment$$PresentersBinder extends PresenterBinder<ChannelSwitcherFragment> {

    public class PresenterFieldBinding extends PresenterField<ChannelSwitcherFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, ChannelSwitcherPresenter.class);
        }

        @Override
        public void bind(ChannelSwitcherFragment channelSwitcherFragment, MvpPresenter mvpPresenter) {
            channelSwitcherFragment.presenter = (ChannelSwitcherPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(ChannelSwitcherFragment channelSwitcherFragment) {
            // Returns the presenter the fragment built in its own onCreate, which assigns it
            // before calling super.onCreate.
            return channelSwitcherFragment.getPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ChannelSwitcherFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
