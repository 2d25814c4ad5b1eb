/*
 * A focusable leanback card that inflates info_card_view into itself, then adds a title and a
 * content text view, in that order, to its info_field container. Both views come from the themed
 * image-card layouts.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import ru.rt.video.app.tw.R

class InfoCardView(context: Context, attrs: AttributeSet)
    : BaseCardView (context, attrs, R.attr.imageCardViewStyle) {

    lateinit var infoArea: ViewGroup
    lateinit var title: TextView
    lateinit var content: TextView

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        foreground = null

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.info_card_view, this)

        infoArea = findViewById(R.id.info_field)!!

        // The view is inflated without attaching so that it takes layout params from infoArea,
        // then it is added explicitly.
        title = inflater.inflate(R.layout.lb_image_card_view_themed_title, infoArea, false) as TextView
        infoArea.addView(title)

        content = inflater.inflate(R.layout.lb_image_card_view_themed_content, infoArea, false) as TextView
        infoArea.addView(content)
    }
}
