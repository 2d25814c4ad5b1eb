/*
 * A splash activity that takes its dependencies from a lazily created screen component and ties
 * them to its lifecycle. Billing stays subscribed from onCreate to onDestroy, the content load
 * runs from onStart to onStop, and the activity holder points here from onStart. Key events go
 * first to a dispatcher together with the listeners that fragments register through
 * FocusListenerRegistry. Back presses are swallowed while a toggle fragment is enabled.
 */
package com.tordaria.zabava.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.purchase2.BillingManager
import app.startup3.TvApplication as BaseTvApplication
import ui.card2.FocusListenerRegistry
import ui.card2.KeyEventListener
import ui.card2.ToggleSource
import app.storage.AppSessionStore
import bundle.ProviderBundle
import app.di.providers.ActivityHolder
import app.refill.AppComponent.ScreenComponent as AppComponent
import ru.rt.video.app.tw.R
import io.reactivex.disposables.CompositeDisposable
import support.DefaultBillingCallback
import app.ui.support.DpadKeyDispatcher
import app.cache.ContentLoader

class SplashActivity : FragmentActivity(), FocusListenerRegistry {

    lateinit var billingManager: BillingManager
    lateinit var analyticPref: AppSessionStore
    lateinit var updateAppHandler: ContentLoader
    lateinit var activityHolder: ActivityHolder
    var component: AppComponent? = null

    val disposables = CompositeDisposable()

    val keyListeners: MutableList<KeyEventListener> = mutableListOf()

    override fun removeListener(listener: KeyEventListener) {
        keyListeners.remove(listener)
    }

    override fun addListener(listener: KeyEventListener) {
        keyListeners.add(listener)
    }

    override fun onBackPressed() {
        val gTlFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container)
        // Back is consumed when either container holds a ToggleSource that reports itself enabled;
        // the guided step container is checked first. The default back handling runs only when
        // neither case applies.
        if (gTlFragment is ToggleSource && gTlFragment.isEnabled()) return

        val fragment = supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
        if (fragment is ToggleSource && fragment.isEnabled()) return

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it takes effect before the window and layout
        // are created.
        setTheme(R.style.AppTheme_SplashActivityThemeNoBackground)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        val screenComponent = activityComponent
        billingManager = screenComponent.billingManager()
        analyticPref = screenComponent.analyticPreferences()
        updateAppHandler = screenComponent.provideSearchPresenter()
        activityHolder = screenComponent.activityHolder()
        // The stored deep link is overwritten only when the launching intent carries data.
        intent.dataString?.let { analyticPref.setLaunchDeepLink(it) }

        // Billing callbacks stay subscribed until onDestroy unsubscribes this activity.
        billingManager.subscribe(this, DefaultBillingCallback)
    }

    override fun onDestroy() {
        billingManager.unsubscribe(this)
        // The holder is cleared only if it still points here. A newer activity that set itself in
        // its own onStart is therefore not cleared when this one is destroyed.
        if (activityHolder.activity == this) {
            activityHolder.activity = null
        }
        super.onDestroy()
    }

    /**
     * super handles the key only when the dispatcher returns false for it and the registered
     * listeners.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        DpadKeyDispatcher.INSTANCE.dispatchKeyDown(keyCode, event, keyListeners) ||
            super.onKeyDown(keyCode, event)

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean =
        DpadKeyDispatcher.INSTANCE.dispatchKeyUp(keyCode, event, keyListeners) ||
            super.onKeyUp(keyCode, event)

    override fun onPause() {
        keyListeners.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are dropped on pause and again after resume, so a fragment gets keys only if
        // it registers after onResume.
        keyListeners.clear()
    }

    override fun onStart() {
        super.onStart()
        activityHolder.activity = this
        disposables.add(updateAppHandler.load())
    }

    override fun onStop() {
        // clear disposes the running load but keeps the composite usable, so the next onStart can
        // add a new one.
        disposables.clear()
        super.onStop()
    }

    val activityComponent: AppComponent
        get() {
            if (component == null) {
                // Built on first access and cached in component; later reads return the same
                // instance unless component is set to null.
                val appComponent = (application as BaseTvApplication).getTvAppComponent()
                component = appComponent.screenComponent(ProviderBundle(this))
            }
            return component ?: throw AssertionError("Set to null by another thread")
        }
}
