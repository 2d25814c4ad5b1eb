/*
 * Retrofit service for video previews, declared with Kotlin continuations so both calls suspend:
 * one loads an asset's playlist.json for a quality profile, the other downloads one preview image
 * by its file name.
 */
package ru.rt.video.app.video_preview;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import app.video.preview.ResponseWrapper;
import app.video.preview.VideoImagePreview;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPreviewVideoApi {
    @GET("{assetName}/playlist.json")
    Object getPreviewData(@Path("assetName") String str, @Query("profile") PreviewQuality previewQuality, Continuation<? super VideoImagePreview> continuation);

    @GET("{assetName}/{previewImageName}")
    Object getFullPreviewImage(@Path("assetName") String str, @Path("previewImageName") String str2, Continuation<? super ResponseWrapper<ResponseBody>> continuation);
}
