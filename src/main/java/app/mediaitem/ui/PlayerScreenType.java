/*
 * The two player layouts a header item records: full screen and compact.
 */
package app.mediaitem.ui;

public enum PlayerScreenType {
    FULLSCREEN_PLAYER,
    COMPACT_PLAYER
}
