/*
 * Says whether a splash shows a still image or plays video.
 */
package ru.rt.video.app.vod_splash;

public enum SplashMediaType {
    IMAGE,
    VIDEO
}
