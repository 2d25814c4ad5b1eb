/*
 * A Moxy presenter binder for MenuFragment that declares its single presenter field. bind stores
 * the presenter Moxy holds into the fragment. providePresenter returns the fragment's injected
 * presenter after setting that presenter's pendingTarget from the hosting activity's intent.
 */
package com.tordaria.zabava.ui.menu.view

import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.mediaview.Target

class `MenuFragment$$PresentersBinder` : PresenterBinder<MenuFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MenuFragment>> {
        val presenters = ArrayList<PresenterField<in MenuFragment>>(1)
        presenters.add(MenuPresenterBinding())

        return presenters
    }

    inner class MenuPresenterBinding : PresenterField<MenuFragment>(
        "presenter",
        null,
        MenuPresenter::class.java
    ) {
        override fun bind(target: MenuFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MenuPresenter
        }

        /**
         * The nullable cast yields a null pendingTarget when the intent has no ARG_TARGET_SCREEN
         * extra.
         */
        override fun providePresenter(target: MenuFragment): MvpPresenter<*> {
            target.presenter.pendingTarget = target.requireActivity().intent
                .getSerializableExtra("ARG_TARGET_SCREEN") as Target<*>?
            return target.presenter
        }
    }
}
