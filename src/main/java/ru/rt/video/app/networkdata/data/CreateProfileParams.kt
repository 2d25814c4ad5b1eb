/*
 * Body to create a profile, holding only its name.
 */
package ru.rt.video.app.networkdata.data

data class CreateProfileParams(
    val name: String
)
