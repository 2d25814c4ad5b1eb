/*
 * The six UI modes a player attaches with; AttachParams defaults to FULL.
 */
package ru.rt.video.player.service;

public enum PlayerUiMode {
    NONE,
    FULL,
    VOD_TRAILER_ON_TV,
    TV_FULL,
    TV_DEMO,
    AD
}
