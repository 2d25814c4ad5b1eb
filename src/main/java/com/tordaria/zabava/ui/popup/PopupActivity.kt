/*
 * Shows the popup layout full screen and decides what the back key does from the PopupMessage in
 * its intent. With finishAfterBackButtonClicked set, back closes every app task and exits the
 * process. A non-cancellable message keeps back from reaching the default handling. Any other key
 * goes to the base class.
 */
package com.tordaria.zabava.ui.popup

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import app.leanback.presenter.BaseTvActivity
import app.ui.support.PopupMessage
import ru.rt.video.app.tw.R
import app.util3.lazyUnsafe

class PopupActivity : BaseTvActivity() {

    /**
     * Read lazily, so the intent extra is only parsed on the first key press.
     */
    private val message: PopupMessage by lazyUnsafe {
        intent.getSerializableExtra("POPUP_MESSAGE_EXTRA") as PopupMessage
    }

    override fun finish() {
        // Set before super.finish, so the caller gets RESULT_OK however the popup is closed.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun shouldSaveIntent() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_activity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (message.finishAfterBackButtonClicked && ((keyCode == KeyEvent.KEYCODE_BACK))) {
            // небольшой хак, чтобы приложение закрылось
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Finishes the first task on each pass until the list is empty, and then the process
            // exits.
            while (activityManager.appTasks.isNotEmpty()) {
                activityManager.appTasks[0].finishAndRemoveTask()
            }
            Runtime.getRuntime().exit(0)
            false
        } else if (!message.isCancellable && keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
