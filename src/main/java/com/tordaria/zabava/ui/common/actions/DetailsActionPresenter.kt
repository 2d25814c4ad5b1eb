package com.tordaria.zabava.ui.common.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import ru.rt.video.app.tw.R

/**
 * Presents a details row's Action as a button: its first label, or the second when the first is
 * empty, and its icon at the start. Clicks reach the row presenter's action listener.
 */
class DetailsActionPresenter : Presenter() {

    class ActionViewHolder(view: View) : ViewHolder(view) {
        val button: Button = view as Button
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.details_action_button, parent, false)
        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val action = item as Action
        val button = (viewHolder as ActionViewHolder).button
        button.text = if (action.label1.isNullOrEmpty()) action.label2 else action.label1
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(action.icon, null, null, null)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as ActionViewHolder).button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}
