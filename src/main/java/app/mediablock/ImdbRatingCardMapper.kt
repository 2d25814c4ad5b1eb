/*
 * Puts a media item's ratings.imdb value, as text, into an EpgItem's desc.
 */
package app.mediablock

import ru.rt.video.app.networkdata.data.MediaItem
import tv.EpgItem

object ImdbRatingCardMapper : ((MediaItem) -> EpgItem) {

    override fun invoke(mediaItem: MediaItem) = EpgItem(desc = "${mediaItem.ratings.imdb}")

}
