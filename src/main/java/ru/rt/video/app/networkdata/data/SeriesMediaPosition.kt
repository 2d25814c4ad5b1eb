package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Where the viewer stopped in a series; nothing reads its fields yet.
 */
class SeriesMediaPosition : Serializable
