/*
 * A focusable leanback card that shows a title, a status and an optional time line inside its
 * infoField container. It also implements LayerAnimatable, which lets it fade a poster layers
 * image in and out. The infoField contents come from media_card_info_field. The three text views
 * are then looked up in the whole card, so that inflation must finish first.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import ui.card.LayerAnimatable
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.ui.click.setInvisible
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone

class MediaItemWithTextAreaCardView : BaseCardView, LayerAnimatable {

    lateinit var infoArea: ViewGroup
    lateinit var cardStatus: TextView
    lateinit var cardTitle: TextView
    lateinit var cardTimeDescription: TextView
    /**
     * animateLayers does nothing until this flag is set to true.
     */
    var hasPosterLayers: Boolean = false

    /**
     * Falls back to imageCardViewStyle as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, R.attr.imageCardViewStyle)

    constructor(context: Context, attrs: AttributeSet?, style: Int): super(context, attrs, style) {
        isFocusable = true
        isFocusableInTouchMode = true
        foreground = null

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.media_item_text_card_view, this)

        infoArea = findViewById(R.id.infoField)!!

        infoArea.addView(inflater.inflate(R.layout.media_card_info_field, infoArea, false) as LinearLayout)

        cardTitle = findViewById<UiKitTextView>(R.id.itemTitle)!!
        cardStatus = findViewById<UiKitTextView>(R.id.itemStatus)!!
        cardTimeDescription = findViewById<UiKitTextView>(R.id.itemTimeDescription)!!
    }

    /**
     * Animates the next visibility change inside view_container with a 200 ms AutoTransition.
     * Passing true makes the layers image invisible, and passing false makes it visible again.
     */
    override fun animateLayers(show: Boolean) {
        if (!hasPosterLayers) return

        val sceneRoot = findViewById<ConstraintLayout>(R.id.view_container)!!
        val layerTransition = AutoTransition().apply {
            setDuration(200L)
        }

        TransitionManager.beginDelayedTransition(sceneRoot, layerTransition)

        if (show) {
            findViewById<ImageView>(R.id.layers)!!.setInvisible()

        } else {
            findViewById<ImageView>(R.id.layers)!!.setVisible()
        }
    }

    /**
     * An empty duration passes false to setVisibleOrGone and lets the title wrap onto two lines. A
     * non-empty value such as "1:45" passes true, shows the text and caps the title at one line.
     */
    var contentDuration: String = ""; set(duration) {
        cardTimeDescription.setVisibleOrGone(duration.isNotEmpty())
        cardTimeDescription.text = duration
        cardTitle.maxLines = if (duration.isNotEmpty()) 1 else 2
    }

}
