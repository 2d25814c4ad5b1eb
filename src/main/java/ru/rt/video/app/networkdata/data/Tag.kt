package ru.rt.video.app.networkdata.data

/**
 * Callers only read a tag's name(); no constant is named in the code yet.
 */
enum class Tag
