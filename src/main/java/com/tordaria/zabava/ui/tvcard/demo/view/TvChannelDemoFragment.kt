package com.tordaria.zabava.ui.tvcard.demo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment
import app.leanback.presenter.BaseTvActivity
import app.mvp2.BackPressGuidedFragment
import app.playback.AdAwarePlaybackGlue
import app.player.epg.EpgPlaybackPresenter
import app.player.epg.ChannelPlayer
import app.purchase3.PurchaseOptionState
import app.ui.click.hide
import app.ui.click.makeInvisible
import app.ui.click.show
import app.ui.support.PlaybackErrorType
import app.ui.support.ScreenRouter
import app.util3.withArguments
import app.preview.PreviewView
import ads.AliveAdsProvider
import app.error3.RecoverableException
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import logging.Logger2
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.PreviewDuration
import ru.rt.video.app.tw.R

/**
 * Free preview of a channel the user has not bought: the channel plays in a preview player for
 * the time the backend allows, with the channel's package info and a buy button over it. When the
 * preview is over, the buy card opens on top; once the channel is bought (or turns out to be
 * available), playback goes to the activity's regular player.
 * Needs the channel id argument; the presenter loads the channel, its programme and the preview
 * time.
 */
class TvChannelDemoFragment : MvpAppCompatFragment(), PreviewView, AdAwarePlaybackGlue.AdEventListener,
        EpgPlaybackPresenter.PlaybackListener {

    @InjectPresenter
    lateinit var presenter: TvChannelDemoPresenter

    lateinit var router: ScreenRouter

    /** The buy card over the preview; null until the preview is over or the user asks to buy. */
    @JvmField
    var buyChannelFragment: BackPressGuidedFragment? = null

    val channelId: Int by lazy { requireArguments().getInt(ARG_CHANNEL_ID) }

    /** Whether the screen was opened to buy the channel right away (the buy card opens first). */
    val isPurchaseDialogRequested: Boolean by lazy { requireArguments().getBoolean(ARG_IS_PURCHASE_DIALOG_REQUESTED) }

    /** Whether the user came here by zapping up or down; passed on when playback moves to the player. */
    val wasChangedWithUpDown: Boolean by lazy { requireArguments().getBoolean(ARG_WAS_CHANGED_WITH_UP_DOWN) }

    /** The child fragment playing the preview; present from onViewCreated on. */
    val previewPlayerFragment: TvPreviewPlayerFragment
        get() = childFragmentManager.findFragmentById(R.id.demoPlayerContainer) as TvPreviewPlayerFragment

    private val selectionListener: ChannelAndEpgSelectorFragment.ChannelSelectionListener?
        get() = activity as? ChannelAndEpgSelectorFragment.ChannelSelectionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenters binder hands back the injected presenter, so injection comes first.
        (activity as BaseTvActivity).getActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.tv_channel_demo_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.demoPlayerContainer) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.demoPlayerContainer, TvPreviewPlayerFragment())
                    .commitNow()
        }
        view.findViewById<View>(R.id.purchaseBuyBtn).setOnClickListener {
            presenter.currentChannel?.let { channel ->
                previewPlayerFragment.previewPlayerGlue.onPause()
                presenter.showPurchaseOptions(channel)
            }
        }
        view.findViewById<View>(R.id.changeChannelAction).setOnClickListener {
            presenter.currentChannel?.let { channel ->
                GuidedStepSupportFragment.add(parentFragmentManager,
                        ChannelAndEpgSelectorFragment.newInstance(channel, presenter.currentEpg, false))
            }
        }
    }

    /** Hands the channel to the activity's regular player; the preview screen is replaced. */
    fun playChannelWithEpg(channel: Channel, epg: Epg?, forceUpdate: Boolean) {
        selectionListener?.playChannelWithEpg(channel, epg, forceUpdate)
    }

    private fun startPreview(channel: Channel, epg: Epg?, ads: AliveAdsProvider.AliveAdsHolder?) {
        val playerFragment = previewPlayerFragment
        playerFragment.channel = channel
        playerFragment.epg = epg
        // Bit 4: no callback after prepare; bit 8: no ads data when none was loaded.
        ChannelPlayer.ChannelPlayerDefaults.startChannelWithDefaults(playerFragment.previewPlayerGlue, channel, epg,
                null, ads, false, if (ads == null) 4 or 8 else 4, null)
    }

    private fun openBuyCard(channel: Channel, epg: Epg?) {
        val fragment = BuyChannelFragment().withArguments("CHANNEL" to channel, "EPG" to epg)
        buyChannelFragment = fragment
        GuidedStepSupportFragment.add(parentFragmentManager, fragment)
    }

    private fun <T : View> find(id: Int): T? = view?.findViewById(id)

    override fun onPreviewDataLoadingStarted() {
        find<View>(R.id.demoLoadingProgress)?.show()
    }

    override fun updatePreviewProgress(progress: Int) {
        find<ProgressBar>(R.id.demoPreviewProgress)?.progress = progress
    }

    override fun hidePlayerControls() {
        // Focus leaves the channel button first, so it does not stay on a hidden view.
        if (find<View>(R.id.changeChannelAction)?.hasFocus() == true) {
            find<View>(R.id.purchaseBuyBtn)?.requestFocus()
        }
        find<View>(R.id.playerControls)?.hide()
    }

    override fun showTvPackageInfoText(text: String) {
        find<TextView>(R.id.demoPackageInfo)?.text = text
    }

    override fun changeFromDemoToRegular(channel: Channel, needResumePreviewOnOverlap: Boolean) {
        playChannelWithEpg(channel, presenter.currentEpg, wasChangedWithUpDown)
    }

    override fun hidePurchaseOptions() {
        find<View>(R.id.purchaseBuyBtn)?.hide()
    }

    override fun updateStatusLabel(statusLabel: PurchaseOptionState.StatusLabel) {
        find<TextView>(R.id.demoStatusLabel)?.apply {
            text = statusLabel.text
            if (statusLabel.visible) show() else hide()
        }
    }

    override fun showPurchaseOptions() {
        find<View>(R.id.purchaseBuyBtn)?.show()
    }

    override fun openErrorFragment() {
        router.showErrorFragment(null, null, PlaybackErrorType.DEFAULT)
    }

    override fun playAfterPurchaseFail() {
        previewPlayerFragment.previewPlayerGlue.onResume()
    }

    override fun stopPreviewAndShowBuyCard(channel: Channel, epg: Epg?) {
        previewPlayerFragment.previewPlayerGlue.pause()
        find<View>(R.id.vShadow)?.show()
        openBuyCard(channel, epg)
    }

    override fun showBuyCardForChannel(channel: Channel) {
        openBuyCard(channel, presenter.currentEpg)
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun switchChannel(channel: Channel, epg: Epg?) {
        find<TextView>(R.id.demoChannelName)?.text = channel.name
        find<TextView>(R.id.demoProgramName)?.text = epg?.name
        startPreview(channel, epg, null)
    }

    override fun showBuyButtonText(text: String, isEnabled: Boolean) {
        find<Button>(R.id.purchaseBuyBtn)?.apply {
            this.text = text
            this.isEnabled = isEnabled
        }
    }

    override fun updatePreviewDuration(duration: PreviewDuration) {
        find<TextView>(R.id.demoPreviewLeft)?.text = if (duration.left > 0) {
            getString(R.string.tv_demo_preview_left, duration.left)
        } else {
            getString(R.string.tv_demo_preview_over)
        }
    }

    override fun showData(channel: Channel, epg: Epg?, programGenre: EpgGenre?, duration: PreviewDuration,
                          ads: AliveAdsProvider.AliveAdsHolder) {
        find<TextView>(R.id.demoChannelName)?.text = channel.name
        find<TextView>(R.id.demoProgramName)?.text = epg?.name
        updatePreviewDuration(duration)
        if (isPurchaseDialogRequested) {
            openBuyCard(channel, epg)
        } else {
            startPreview(channel, epg, ads)
        }
    }

    override fun playerAfterPurchaseSuccess() {
        presenter.currentChannel?.let { playChannelWithEpg(it, presenter.currentEpg, wasChangedWithUpDown) }
    }

    override fun retryConnectionClicked() {
        val channel = presenter.currentChannel ?: return
        previewPlayerFragment.previewPlayerGlue.resetControls()
        startPreview(channel, presenter.currentEpg, null)
    }

    override fun showBuyButton() {
        find<View>(R.id.purchaseBuyBtn)?.show()
    }

    override fun openPlayerErrorFragment(errorInfo: RecoverableException) {
        router.showPlayerError(this, errorInfo, PlaybackErrorType.PLAYER_ERROR)
    }

    override fun focusBuyButton() {
        find<View>(R.id.purchaseBuyBtn)?.requestFocus()
    }

    override fun applyUpdate(action: ScreenRouter.() -> Unit) {
        action.invoke(router)
    }

    override fun showProgress() {
        find<View>(R.id.demoLoadingProgress)?.show()
    }

    override fun hideProgress() {
        find<View>(R.id.demoLoadingProgress)?.hide()
    }

    // While an ad plays the controls and shadow step aside; they come back when the ads end.
    override fun onAdEvent(adEvent: AdEvent) {
        Logger2.debug("Preview ad event: " + adEvent.type)
    }

    override fun onAdsProgress(current: Int, total: Int, adDurationMs: Long) {
        find<View>(R.id.playerControls)?.hide()
        find<View>(R.id.vShadow)?.makeInvisible()
    }

    override fun onAdsTimeUpdate(position: Long) {
    }

    override fun onAdsFinished() {
        find<View>(R.id.playerControls)?.show()
        find<View>(R.id.vShadow)?.show()
    }

    companion object {
        private const val ARG_CHANNEL_ID = "ARG_CHANNEL_ID"
        private const val ARG_IS_PURCHASE_DIALOG_REQUESTED = "ARG_IS_PURCHASE_DIALOG_REQUESTED"
        private const val ARG_WAS_CHANGED_WITH_UP_DOWN = "ARG_WAS_CHANGED_WITH_UP_DOWN"

        fun newInstance(channelId: Int, isPurchaseDialogRequested: Boolean, wasChangedWithUpDown: Boolean): TvChannelDemoFragment =
                TvChannelDemoFragment().withArguments(
                        ARG_CHANNEL_ID to channelId,
                        ARG_IS_PURCHASE_DIALOG_REQUESTED to isPurchaseDialogRequested,
                        ARG_WAS_CHANGED_WITH_UP_DOWN to wasChangedWithUpDown
                )
    }
}
