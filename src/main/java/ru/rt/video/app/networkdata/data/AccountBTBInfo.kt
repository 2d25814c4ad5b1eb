package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * B2B part of the account settings; only the status is read.
 */
data class AccountBTBInfo(
    val status: B2BAccountStatus?
) : Serializable
