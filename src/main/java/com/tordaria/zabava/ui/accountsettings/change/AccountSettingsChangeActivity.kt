package com.tordaria.zabava.ui.accountsettings.change

import account.settings.model.AccountChangeStep
import android.os.Bundle
import app.leanback.presenter.BaseTvActivity
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment
import ru.rt.video.app.tw.R
import core.showFragment

class AccountSettingsChangeActivity : BaseTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_settings_activity)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding another here would duplicate it.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            // The cast throws if the extra is missing or not a AccountChangeStep; the key matches the one
            // the fragment stores in its arguments.
            val changeData = intent.getSerializableExtra("EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA") as AccountChangeStep
            fragmentManager.showFragment(AccountSettingsChangeFragment.newInstance(changeData))
        }
    }

    override fun shouldSaveIntent(): Boolean = false

    override fun onBackPressed() {
        // When one back stack entry remains, the activity finishes instead of popping it, so it is
        // never left showing no step.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
