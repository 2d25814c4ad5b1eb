/*
 * Account status carried by a push; status may be null.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class PushAccountStatus(val status: AccountStatus?) : Serializable
