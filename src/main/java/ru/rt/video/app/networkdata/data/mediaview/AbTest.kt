package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

/**
 * The A/B test a block belongs to. The app only carries it from the block into analytics events.
 */
class AbTest : Serializable
