/*
 * Hosts the content exchange flow in a single container. On first creation it checks for both
 * extras, reads them and adds an ExchangeContentDialog that receives them as arguments. Back
 * presses are routed by the kind of fragment the container currently shows.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import android.os.Bundle
import androidx.core.os.bundleOf
import app.leanback.presenter.BaseTvActivity
import app.util3.getSerializableExtra
import ru.rt.video.app.networkdata.data.ExchangeContentData
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.tw.R
import ui.card2.ToggleSource

class ExchangeContentActivity : BaseTvActivity() {

    override fun onBackPressed() {
        // The exchange dialog or fragment closes the whole activity. A ToggleSource fragment has
        // isEnabled called and its result ignored, so back is consumed there. Any other fragment
        // gets the default handling.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.exchangeContentContainer)) {
            is ExchangeContentDialog, is ExchangeContentFragment -> finish()
            is ToggleSource -> currentFragment.isEnabled()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.exchange_content_activity)

        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            // If either extra is missing, the activity finishes without showing anything.
            if (!intent.hasExtra("EXCHANGE_CONTENT_DATA") || !intent.hasExtra("MEDIA_ITEM_INFO")) {
                finish()
                return
            }

            val exchangeContentData = getSerializableExtra("EXCHANGE_CONTENT_DATA") as ExchangeContentData
            val mediaItemFullInfo = getSerializableExtra("MEDIA_ITEM_INFO") as MediaItemFullInfo

            router.addFragmentToContainer(
                ExchangeContentDialog().apply {
                    arguments = bundleOf(
                        "EXCHANGE_CONTENT_DATA" to exchangeContentData,
                        "MEDIA_ITEM_INFO" to mediaItemFullInfo
                    )
                },
                R.id.exchangeContentContainer
            )
        }
    }
}
