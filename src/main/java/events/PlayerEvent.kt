package events

/** Something that happened to the player that its presenter reacts to. */
sealed class PlayerEvent {
    /** A timed event of the content (a trigger point in the stream) was reached. */
    object Triggered : PlayerEvent()
}
