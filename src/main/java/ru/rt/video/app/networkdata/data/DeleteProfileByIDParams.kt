/*
 * Body naming the profile to delete; its id is a string here.
 */
package ru.rt.video.app.networkdata.data

data class DeleteProfileByIDParams(
    val id: String
)
