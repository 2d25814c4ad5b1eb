package ru.rt.video.app.networkdata.data

enum class ProfileType {
    MASTER,
    CHILD,
    /** Marks the "add profile" placeholder item of the profile list. */
    ADD
}
