package app.player.mode;

/**
 * How the player controls show: the ordinal is the value of the player_controls_mode attribute.
 */
public enum PlayerControlsMode {
    DEFAULT,
    VOD_TRAILER_ON_TV,
    NONE,
    BLOCKING,
    AD_BLOCKING,
    AD_FULLSCREEN_MODE,
    AD_PORT_SCREEN_MODE,
    ALWAYS_SHOW_SEEK_BAR
}
