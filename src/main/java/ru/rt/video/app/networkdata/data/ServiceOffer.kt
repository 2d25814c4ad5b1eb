package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The offer attached to a service. No caller reads its fields yet.
 */
class ServiceOffer : Serializable
