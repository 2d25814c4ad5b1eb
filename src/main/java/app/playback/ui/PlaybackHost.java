/*
 * Base for playback controls that owns the Context and the current PlaybackPresenter, and keeps
 * the link two-way: attachPresenter detaches the old presenter from this host before attaching the
 * new one.
 */
package app.playback.ui;

import android.content.Context;

public abstract class PlaybackHost {
    public PlaybackPresenter presenter;
    public final Context context;

    public PlaybackHost(Context context) {
        this.context = context;
    }

    public void onSkipNext() {}
    public void onSkipPrevious() {}

    /**
     * Passing the presenter that is already attached returns at once, so re-attaching does not
     * rebind rows or listeners.
     */
    public final void attachPresenter(PlaybackPresenter presenter) {
        if (this.presenter == presenter) {
            return;
        }
        if (this.presenter != null) {
            this.presenter.attachHost(null);
        }
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachHost(this);
        }
    }

    public void pause() {}

    /**
     * Hosts the controls in a leanback PlaybackGlueHost, such as a playback fragment's
     * PlaybackSupportFragmentGlueHost; null detaches them.
     */
    public final void setHost(androidx.leanback.media.PlaybackGlueHost glueHost) {
        attachPresenter(glueHost == null ? null : new GlueHostPresenter(glueHost));
    }
}
