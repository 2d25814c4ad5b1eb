/*
 * Status of a B2B account, read from AccountBTBInfo; ACTIVE is its only value.
 */
package ru.rt.video.app.networkdata.data

enum class B2BAccountStatus {
    ACTIVE
}
