package epg.details.view

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter

/**
 * Fills the programme details' description pane from an EpgDescription: name, subtitle (time,
 * genre and age) and description.
 */
class EpgDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(vh: ViewHolder, item: Any?) {
        val description = item as? EpgDescription ?: return
        vh.title.text = description.name
        vh.subtitle.text = description.subtitle
        vh.body.text = description.description
    }
}
