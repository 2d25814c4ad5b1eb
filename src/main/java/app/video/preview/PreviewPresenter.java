/*
 * Contract for a video preview: bind URL and quality, request frames by millisecond position,
 * show, hide, release.
 */
package app.video.preview;

import ru.rt.video.app.video_preview.PreviewQuality;

public interface PreviewPresenter {
    void bindPreview(String previewUrl, PreviewQuality previewQuality);

    void hide();

    boolean isAvailable();

    void release();

    void requestPreview(long millis, PreviewCallback callback);

    void show();
}
