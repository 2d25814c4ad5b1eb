package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * Default components of a service transformer. No caller reads its fields yet.
 */
class ServiceComponentsResponse : Serializable
