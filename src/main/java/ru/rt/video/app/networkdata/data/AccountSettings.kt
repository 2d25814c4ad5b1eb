package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * isAccountBlocked and isPersonalAccount are nullable: callers compare them with Boolean.TRUE.
 */
data class AccountSettings(
    val accountName: String?,
    val email: String?,
    val phone: String?,
    val isEmailAdded: Boolean,
    val isPhoneAdded: Boolean,
    val isUseOttTvCode: Boolean,
    val availableActions: List<SettingsAction?>,
    val authMode: AuthMode?,
    val btbType: String?,
    val btbInfo: AccountBTBInfo?,
    val isPersonalAccount: Boolean?,
    val isAccountBlocked: Boolean?,
    val blockScreen: BlockScreen?
) : Serializable
