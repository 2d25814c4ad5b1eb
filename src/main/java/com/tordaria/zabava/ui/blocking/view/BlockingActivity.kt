/*
 * Shows the blocking layout and hands the back key to its fragment instead of letting the activity
 * close.
 */
package com.tordaria.zabava.ui.blocking.view

import android.os.Bundle
import app.leanback.presenter.BaseTvActivity
import ru.rt.video.app.tw.R

class BlockingActivity : BaseTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blocking_activity)
    }

    override fun shouldSaveIntent() = false

    override fun onBackPressed() {
        // super is not called, so the activity never closes on back by itself; the cast throws if
        // the fragment is absent.
        val blockingFragment = supportFragmentManager.findFragmentById(R.id.blocking_fragment) as BlockingFragment
        blockingFragment.isEnabled()
    }
}
