package ru.rt.video.app.video_preview;

/**
 * Quality profile of the preview thumbnails, sent as the "profile" query of the preview playlist
 * request (Retrofit writes the constant's name).
 */
public enum PreviewQuality {
    SD,
    HD,
    FHD
}
