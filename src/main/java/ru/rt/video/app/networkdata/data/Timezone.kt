package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * offsetSec is the offset from UTC in seconds; negative west of Greenwich.
 */
data class Timezone(
    val offsetSec: Long
) : Serializable
