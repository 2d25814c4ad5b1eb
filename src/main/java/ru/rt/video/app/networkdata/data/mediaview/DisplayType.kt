package ru.rt.video.app.networkdata.data.mediaview

/**
 * How a shelf block is laid out: a single row (BLOCK) or a grid (LIST).
 */
enum class DisplayType {
    BLOCK,
    LIST
}
