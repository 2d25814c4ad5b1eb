package androidx.leanback.widget;

/**
 * The transport row presenter's seek-finished callback (its field p): the playback glue sets one
 * that applies the pending seek position and refreshes the progress (app.playback.DelayedHideAction).
 */
public interface OnSeekFinishedListener {
    void a();
}
