package androidx.leanback.widget;

/**
 * The playback bar hook of the transport row presenter (its field s): the controls install one
 * when the content carries an ads url. The presenter calls nothing through it, so it declares no
 * methods; TypedDispatcher implements it.
 */
public interface PlaybackBarHook {
}
