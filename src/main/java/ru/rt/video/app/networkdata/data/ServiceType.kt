/*
 * The kinds of service; no behaviour is attached to these constants.
 */
package ru.rt.video.app.networkdata.data

enum class ServiceType {
    COMPOSITE,
    ALLINCLUSIVE,
    TSTV
}
