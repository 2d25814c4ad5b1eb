/*
 * Tells Moxy that BlockingFragment has one presenter field and stores the BlockingPresenter back
 * into it. Rather than creating a presenter, providePresenter reuses the one the fragment already
 * holds and fills in its block screen.
 */
package com.tordaria.zabava.ui.blocking.view

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.blocking.presenter.BlockingPresenter
import ru.rt.video.app.networkdata.data.BlockScreen
import app.util3.getSerializableExtra

class `BlockingFragment$$PresentersBinder` : PresenterBinder<BlockingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BlockingFragment>> {
        return arrayListOf<PresenterField<in BlockingFragment>>(
            PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<BlockingFragment>(
        "presenter",
        null,
        BlockingPresenter::class.java
    ) {

        override fun bind(target: BlockingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BlockingPresenter
        }

        // Hands the block screen from the activity extras to the presenter
        override fun providePresenter(target: BlockingFragment): MvpPresenter<*> {
            // Needs target.presenter to be set already; BlockingFragment.onCreate assigns it
            // before calling super.
            return target.presenter.apply {
                (target.requireActivity().getSerializableExtra("EXTRA_BLOCK_SCREEN") as BlockScreen).let {
                    blockScreen = it
                }
            }
        }

    }
}
