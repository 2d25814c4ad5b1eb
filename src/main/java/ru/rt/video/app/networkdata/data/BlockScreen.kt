package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Block screen data of a blocked account, passed between screens as a Serializable extra. No
 * caller reads its fields.
 */
class BlockScreen : Serializable
