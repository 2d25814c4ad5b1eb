package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Dictionary of all services. No caller reads its fields yet.
 */
class ServicesDictionaryResponse : Serializable
