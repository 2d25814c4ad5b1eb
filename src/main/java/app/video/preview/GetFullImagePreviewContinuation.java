/*
 * Kotlin coroutine continuation for the suspending full-image preview fetch of
 * ImageVideoPreviewManager. It stores the resumed result and re-enters that suspend method,
 * passing itself as the continuation.
 */
package app.video.preview;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.rt.video.app.video_preview.ImageVideoPreviewManager", f = "ImageVideoPreviewManager.kt", l = 124, m = "getFullImagePreview")
public final class GetFullImagePreviewContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ImageVideoPreviewManager this$0;

    public GetFullImagePreviewContinuation(ImageVideoPreviewManager $this, Continuation<? super GetFullImagePreviewContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label, so the re-entered suspend method sees this
        // continuation as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchFullPreviewImage(null, this);
    }
}
