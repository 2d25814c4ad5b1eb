/*
 * Models navigation destinations: each subclass holds just the identifiers one kind of target
 * needs, and callers branch on the concrete subclass. Numeric ids default to -1 when not given.
 */
package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable
import ru.rt.video.app.networkdata.data.MediaItemType

/**
 * Sealed, so a when over TargetLink can be exhaustive without an else branch.
 */
sealed class TargetLink : Serializable {

    companion object {
        private const val serialVersionUID: Int = 1
    }

    /**
     * Для перехода к произвольному фильму
     */
    data class MediaItem(val id: Int = -1, val mediaItemType: MediaItemType? = null) : TargetLink()

    /**
     * Для перехода к плашке с фильмом
     */
    data class MediaView(val id: Int = -1, val name: String? = null, val alias: String? = null) : TargetLink()

    /**
     * Для перехода к набору фильмов по жанру
     */
    data class MediaItems(val categoryId: Int = -1, val genreId: Int = -1, val collectionId: Int = -1) : TargetLink()

    data class CollectionItem(val id: Int = -1) : TargetLink()

    /**
     * Для перехода к экрану
     */
    data class ScreenItem(val screenName: TargetScreenName?) : TargetLink()

    /**
     * Для перехода к плееру ТВ
     */
    data class TvPlayerItem(val channelId: Int, val epgId: Int) : TargetLink()

    /**
     * Same fields as MediaItem, but a distinct type, so equal values never compare equal across
     * the two and a when tells them apart.
     */
    data class PlayerItem(val id: Int = -1, val mediaItemType: MediaItemType? = null) : TargetLink()

    /**
     * Для перехода к сервису подписке по id
     */
    data class ServiceItem(val id: Int = -1, val alias:String? = null) : TargetLink()

    data class Services(val typeId: Int = -1) : TargetLink()

    /**
     * Equality and hashing of TvItem follow whatever value data holds.
     */
    data class TvItem(val data: Any? = null) : TargetLink()

    data class ChannelTheme(val themeId: Int = -1) : TargetLink()

    data class Channel(val id: Int = -1) : TargetLink()

    /**
     * startTime is a Long, unset as -1L.
     */
    data class Program(val originalId: Int = -1, val startTime: Long = -1L) : TargetLink()

    /**
     * mediaItemType is a plain String here, not MediaItemType.
     */
    data class MediaContent(val channelId: Int = -1, val id: Int = -1, val mediaItemType: String? = null, val programId: Int = -1, val screenName: String? = null) : TargetLink()

    data class External(val url: String?) : TargetLink()

    object GooglePlay : TargetLink()

    object EmptyTargetLink : TargetLink()

}
