/*
 * Enumerates three section kinds: genre, channel theme and service.
 */
package com.tordaria.zabava.ui.service.details;

public enum ServiceDetailsSection {
    GENRE,
    CHANNEL_THEME,
    SERVICE;

    private ServiceDetailsSection() {
    }
}
