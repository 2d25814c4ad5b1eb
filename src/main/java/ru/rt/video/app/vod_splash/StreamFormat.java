/*
 * Names the two stream container formats, TS and MP4.
 */
package ru.rt.video.app.vod_splash;

public enum StreamFormat {
    TS,
    MP4
}
