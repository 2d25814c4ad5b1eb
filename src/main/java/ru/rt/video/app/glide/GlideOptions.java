package ru.rt.video.app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, as Glide's annotation processor would generate them: the default
 * options of every request of the app's request manager.
 */
public final class GlideOptions extends RequestOptions {
}
