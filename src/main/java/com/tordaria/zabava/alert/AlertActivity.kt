/*
 * Shows a two-button confirmation screen built from an AlertParams passed in the launching intent
 * and hands the choice back to the caller. onCreate hides the title or subtitle view when its text
 * is empty, can relabel the proceed button, and wires both buttons, while the back key counts as
 * cancel. Every exit goes through finishWithResult, which always sets RESULT_OK and puts the
 * AlertResult in an extra, so callers must read the extra rather than the result code.
 */
package com.tordaria.zabava.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.leanback.presenter.BaseTvActivity
import app.util3.getSerializableExtra
import app.util3.lazyUnsafe
import kotlinx.android.synthetic.main.alert_activity.*
import alert.AlertParams
import ru.rt.video.app.tw.R
import app.util2.withExtras
import app.ui.click.setGone

class AlertActivity : BaseTvActivity() {
    companion object {
        const val KEY_ALERT_PARAMS = "extra_params"
        const val KEY_ALERT_RESULT = "extra_alert_result"
    }

    /**
     * Evaluated on first access in onCreate, so a missing extra or one of another type fails the
     * cast there.
     */
    val paramsLazy = lazyUnsafe { getSerializableExtra(KEY_ALERT_PARAMS) as AlertParams }
    val params: AlertParams get() = paramsLazy.value

    override fun onBackPressed() {
        finishWithResult(AlertResult.CANCEL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alert_activity)

        if (params.title.isNotEmpty()) {
            alertTitle.text = params.title
        } else {
            alertTitle.setGone()
        }

        if (params.subTitle.isNotEmpty()) {
            alertSubTitle.text = params.subTitle
        } else {
            alertSubTitle.setGone()
        }

        // A null actionTitle leaves the button with the label its layout gives it.
        params.actionTitle?.let { alertProceedButton.setTitle(it) }

        alertCancelButton.setOnClickListener { finishWithResult(AlertResult.CANCEL) }
        alertProceedButton.setOnClickListener { finishWithResult(AlertResult.PROCEED) }
    }

    override fun onResume() {
        super.onResume()
        // Focus moves back to proceed on every resume, so a plain select press confirms.
        alertProceedButton.requestFocus()
    }

    fun finishWithResult(result: AlertResult) {
        val intent = Intent()
        intent.withExtras(KEY_ALERT_RESULT to result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun shouldSaveIntent() = false
}
