/*
 * Handles the system broadcast sent after this app's package is replaced by an update. It acts
 * only when API URLs are already stored: it injects its fields from the application component,
 * logs the new build number, and sets needToShowTutorial when that build is in the list of
 * tutorial versions.
 */
package com.tordaria.zabava.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.startup3.AppBase
import logging.Logger2
import app.ui.support.AppSettings as CorePreferences
import tv.ConfigProvider

class UpdateAppReceiver : BroadcastReceiver() {

    internal lateinit var corePreferences: CorePreferences
    internal lateinit var configProvider: ConfigProvider


    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "android.intent.action.MY_PACKAGE_REPLACED") {
            // The static instance is used because the injected corePreferences field is empty
            // until inject runs further down.
            val preferences = CorePreferences.instance!!
            if (preferences.apiUrls.isSet()) {
                val appComponent = (context.applicationContext as AppBase).appComponent
                appComponent.inject(this)
                val appVersion = configProvider.buildNumber
                Logger2.instance.log("App got updated! App version = $appVersion")
                val versionsToShowTutorial = arrayListOf<Int>()
                if (versionsToShowTutorial.contains(appVersion)) {
                    corePreferences.needToShowTutorial.setValue(true)
                }
            }
        }
    }
}
