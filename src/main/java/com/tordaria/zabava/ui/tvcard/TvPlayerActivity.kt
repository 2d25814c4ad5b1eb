/*
 * Hosts TV playback by reading a channel, an optional Epg and a demo flag from the intent and
 * filling the playback_fragment container. In demo mode that is a TvChannelDemoFragment; otherwise
 * it is a TvCardSurfaceFragment with a TvChannelFragment added over it. openChannelFromIntent runs
 * on first creation and again on every onNewIntent, after emptying the back stack. Channel picks
 * reported by the selector and channel fragments go back through the same demo or player paths.
 * createIntent builds the launching intent with FLAG_ACTIVITY_REORDER_TO_FRONT, so a running
 * instance is brought forward and gets onNewIntent.
 */
package com.tordaria.zabava.ui.tvcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment
import app.leanback.presenter.BaseTvActivity
import app.util3.withArguments
import app.mvp2.ActionListFragment
import logging.Logger2
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tw.R
import app.tv.cards.TvCardSurfaceFragment

class TvPlayerActivity : BaseTvActivity(), ChannelAndEpgSelectorFragment.ChannelSelectionListener, TvChannelFragment.ChannelSelectListener {

    /**
     * Because lazy caches its first value, this keeps the flag from the first intent even after
     * onNewIntent calls setIntent with a newer one.
     */
    private val isPurchaseDialogRequested: Boolean by lazy {
        intent.getBooleanExtra(IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA, false)
    }

    private fun openChannelFromIntent() {
        // Clears the whole back stack before the channel from the intent is shown
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The channel extra must be present, since a missing one fails the non-null cast. Demo
        // mode passes only the channel id; the player path also takes the Epg.
        val isDemo = intent.getBooleanExtra(ARG_IS_DEMO, false)
        if (isDemo) {
            openDemoChannel((intent.getSerializableExtra(ARG_CHANNEL) as Channel).id, false)
        } else {
            // The safe cast turns an absent Epg extra into null.
            showPlayer(intent.getSerializableExtra(ARG_CHANNEL) as Channel, intent.getSerializableExtra(ARG_EPG) as? Epg, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_activity)
        // After recreation the fragment manager restores the existing fragments, so the intent is
        // not replayed over them.
        if (savedInstanceState == null) {
            openChannelFromIntent()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must run first so that openChannelFromIntent and isVodPlayerActivity read the
        // new extras.
        setIntent(intent)
        openChannelFromIntent()
    }

    /**
     * A channel picked this way always opens in the demo fragment, whichever mode launched the
     * activity.
     */
    override fun openChannel(channel: Channel, wasChangedWithUpDown: Boolean) {
        openDemoChannel(channel.id, wasChangedWithUpDown)
    }

    /**
     * The demo replacement and the removal of an ActionListFragment in android.R.id.content share
     * one transaction, so both take effect together. The up/down flag is always false here.
     */
    override fun openChannelById(channelId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.playback_fragment, TvChannelDemoFragment.newInstance(channelId, isPurchaseDialogRequested, false), null)
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        Logger2.debug("Remove fragment=$fragment")
        if (fragment is ActionListFragment) {
            transaction.remove(fragment)
        }
        transaction.commit()
    }

    /**
     * Evaluated on each read, so it follows the current intent: a non-demo launch counts as the
     * VOD player.
     */
    override val isVodPlayerActivity: Boolean get() = !intent.getBooleanExtra(ARG_IS_DEMO, false)

    /**
     * replace removes everything in playback_fragment, including any surface and channel fragments
     * left from the player path.
     */
    private fun openDemoChannel(channelId: Int, wasChangedWithUpDown: Boolean) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.playback_fragment, TvChannelDemoFragment.newInstance(channelId, isPurchaseDialogRequested, wasChangedWithUpDown))
                .commit()
    }

    override fun playChannelWithEpg(channel: Channel, epg: Epg?, wasChangedWithUpDown: Boolean) {
        showPlayer(channel, epg, wasChangedWithUpDown)
    }

    private fun showPlayer(channel: Channel, epg: Epg?, wasChangedWithUpDown: Boolean) {
        // The surface fragment is created only when its tag is missing; replace clears the
        // container before adding it.
        if (supportFragmentManager.findFragmentByTag("TvSurfaceFragment") == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.playback_fragment, TvCardSurfaceFragment(), "TvSurfaceFragment")
                    .commit()
        }
        // An existing channel fragment is reused and just switched to the new channel and Epg. A
        // new one is added on top of the surface, and its arguments carry only the channel and the
        // up/down flag.
        val tvChannelFragment = supportFragmentManager.findFragmentByTag("TvPlayerFragment") as? TvChannelFragment
        if (tvChannelFragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val newFragment = TvChannelFragment()
            newFragment.withArguments(
                    Pair(ARG_CHANNEL, channel),
                    Pair(WAS_CHANNEL_CHANGED_WITH_UP_OR_DOWN_EXTRA, wasChangedWithUpDown)
            )
            transaction.add(R.id.playback_fragment, newFragment, "TvPlayerFragment")
            transaction.commit()
        } else {
            tvChannelFragment.playChannelWithEpg(channel, epg, wasChangedWithUpDown)
        }
    }

    companion object IntentFactory {

        private const val IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA = "IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA"
        private const val ARG_EPG = "ARG_EPG"
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private const val EPG_FROM_HISTORY = "EPG_FROM_HISTORY"
        private const val ARG_IS_DEMO = "ARG_IS_DEMO"
        private const val WAS_CHANNEL_CHANGED_WITH_UP_OR_DOWN_EXTRA = "WAS_CHANNEL_CHANGED_WITH_UP_OR_DOWN_EXTRA"

        /**
         * channel is nullable here, but openChannelFromIntent needs it non-null. The remaining
         * parameters default to no Epg and all flags false.
         */
        fun createIntent(
                context: Context,
                channel: Channel?,
                epg: Epg? = null,
                epgFromHistory: Boolean = false,
                isDemo: Boolean = false,
                needOpenPurchaseDialog: Boolean = false
        ): Intent {
            val intent = Intent(context, TvPlayerActivity::class.java)
            // Assigning flags replaces any flags set earlier rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(ARG_EPG, epg)
            intent.putExtra(ARG_CHANNEL, channel)
            intent.putExtra(EPG_FROM_HISTORY, epgFromHistory)
            intent.putExtra(ARG_IS_DEMO, isDemo)
            intent.putExtra(IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA, needOpenPurchaseDialog)
            return intent
        }
    }
}
