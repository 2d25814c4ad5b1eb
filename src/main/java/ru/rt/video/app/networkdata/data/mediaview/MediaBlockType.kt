package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

/**
 * Kind of a media view block; TABS blocks are [TabsMediaBlock], all others [ShelfMediaBlock]. The
 * value comes from the block's JSON "type" field, which the Gson factory also reads as the subtype
 * label ("tabs"), so the JSON names are the lower-case constant names.
 */
enum class MediaBlockType {
    @SerializedName("content")
    CONTENT,

    @SerializedName("carousel")
    CAROUSEL,

    @SerializedName("promo")
    PROMO,

    @SerializedName("static")
    STATIC,

    @SerializedName("service")
    SERVICE,

    @SerializedName("channels")
    CHANNELS,

    @SerializedName("epg_block")
    EPG_BLOCK,

    @SerializedName("tabs")
    TABS,

    @SerializedName("taboo")
    TABOO,

    @SerializedName("special")
    SPECIAL
}
