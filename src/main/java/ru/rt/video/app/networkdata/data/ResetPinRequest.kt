/*
 * Holds the single password string that a PIN-reset request carries.
 */
package ru.rt.video.app.networkdata.data

data class ResetPinRequest(val password: String)
