package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.mediaview.BaseItem
import java.io.Serializable
import java.util.Date

/**
 * A programme of a channel. isFavorite and hasReminder are var: they are updated on the loaded
 * programme. genre is the id of its EpgGenre.
 */
data class Epg(
    override val id: Int,
    val originalId: Int,
    val channelId: Int,
    val genre: Int,
    val ageLevel: AgeLevel,
    val name: String,
    val startTime: Date,
    val endTime: Date,
    val duration: Long,
    val isTstvAllowed: Boolean,
    val description: String?,
    val tstvOptionsEpg: TstvOptionsEpg? = null,
    val logo: String?,
    val mediaPosition: MediaPositionData? = null,
    val isFake: Boolean,
    var isFavorite: Boolean,
    var hasReminder: Boolean,
    val channelInfo: ChannelInfo? = null,
    val copyrightHolderLogo1: String? = null,
    val copyrightHolderLogo2: String? = null
) : BaseItem(), Serializable {

    /**
     * The channel data sent along with a programme; only its logo is read.
     */
    data class ChannelInfo(
        val logo: String?
    ) : Serializable

    companion object {
        private const val serialVersionUID = 1

        // A placeholder programme of the channel for the given interval, marked isFake; the
        // interval's length is its duration.
        fun generateFakeEpg(
            startTime: Date,
            endTime: Date,
            channelId: Int,
            ageLevel: AgeLevel = AgeLevel(0, 0, ""),
            name: String = ""
        ): Epg = Epg(
            id = 0,
            originalId = 0,
            channelId = channelId,
            genre = 0,
            ageLevel = ageLevel,
            name = name,
            startTime = startTime,
            endTime = endTime,
            duration = endTime.time - startTime.time,
            isTstvAllowed = true,
            description = null,
            logo = null,
            isFake = true,
            isFavorite = false,
            hasReminder = false
        )
    }

    override val contentType: ContentType
        get() = ContentType.EPG
}
