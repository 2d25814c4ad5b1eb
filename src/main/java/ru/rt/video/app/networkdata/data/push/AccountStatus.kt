/*
 * Account states an ACCOUNT_STATUS push can carry in PushAccountStatus.
 */
package ru.rt.video.app.networkdata.data.push

enum class AccountStatus {
    ACTIVE,
    BLOCKED
}
