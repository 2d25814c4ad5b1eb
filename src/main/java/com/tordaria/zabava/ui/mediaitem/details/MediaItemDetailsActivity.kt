/*
 * Hosts the media item details fragment in a TV activity, builds the intent that opens it, and
 * passes results from the rating and purchase screens to that fragment's presenter. createIntent
 * packs the item id, three flags and a fresh random id under string keys. The fragment is looked
 * up again on every access to mediaItemFragment, and back presses go to it first.
 */
package com.tordaria.zabava.ui.mediaitem.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.leanback.presenter.BaseTvActivity
import java.util.UUID
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment

/**
 * An activity that hosts [MediaItemDetailsFragment] with detail information about a media item.
 */
class MediaItemDetailsActivity : BaseTvActivity(R.layout.media_item_details_activity) {

    companion object {
        /**
         * Each call stores a new random UUID under UNIQUE_COMPONENT_ID, so two intents for the
         * same item still carry different ids.
         */
        fun createIntent(
            mediaItemId: Int,
            openPlayerFullscreen: Boolean,
            openContentInFullscreen: Boolean,
            needOpenPurchaseDialog: Boolean,
            context: Context
        ): Intent {
            val intent = Intent(context, MediaItemDetailsActivity::class.java)
            intent.putExtra("UNIQUE_COMPONENT_ID", UUID.randomUUID().toString())
            intent.putExtra("EXTRA_MEDIA_ITEM_ID", mediaItemId)
            intent.putExtra("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", needOpenPurchaseDialog)
            intent.putExtra("EXTRA_OPEN_PLAYER_FULLSCREEN", openPlayerFullscreen)
            intent.putExtra("IS_OPEN_CONTENT_IN_FULLSCREEN", openContentInFullscreen)
            return intent
        }
    }

    /**
     * Looked up on every read; the cast throws if the mediaItemFragment slot holds no
     * MediaItemDetailsFragment.
     */
    val mediaItemFragment: MediaItemDetailsFragment
        get() = supportFragmentManager.findFragmentById(R.id.mediaItemFragment) as MediaItemDetailsFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the rating screen
            1 -> {
                // Only result code 333 with data is handled. A missing RATE_KEY reads as 0 and,
                // like any non-positive rate, changes nothing. For example, rate 4 sets the user
                // rating to 4 and the button text to 4. If getInfo or ratings is null, only the
                // button text changes.
                if (data != null && resultCode == 333) {
                    val rate: Int = data.getIntExtra("RATE_KEY", 0)
                    val presenter = mediaItemFragment.presenter
                    if (rate > 0) {
                        presenter.state.getInfo()?.ratings?.user = rate
                        presenter.viewState.setRatingButtonText(rate)
                    }
                }
            }
            // Result of the purchase screen
            100 -> {
                // Any result other than RESULT_OK, or a result with no data, counts as not
                // purchased.
                val isContentPurchased = if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getBooleanExtra("IS_CONTENT_PURCHASED", false)
                } else {
                    false
                }
                val presenter = mediaItemFragment.presenter
                // Fullscreen is left on every purchase result, but the item is reloaded only after
                // a purchase.
                presenter.viewState.exitFullscreen()
                if (isContentPurchased) {
                    presenter.reloadMediaItem()
                }
            }
        }
    }

    override fun onBackPressed() {
        // When the fragment's isEnabled returns true, the press is consumed; otherwise the default
        // back handling runs.
        if (mediaItemFragment.isEnabled()) return
        super.onBackPressed()
    }

}
