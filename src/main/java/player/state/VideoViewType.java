/*
 * Two choices of view for rendering video: a surface or a texture.
 */
package player.state;

public enum VideoViewType {
    SURFACE_VIEW,
    TEXTURE_VIEW
}
