/*
 * Takes a host and passes its key listener, action listener, row presenter and row model to the
 * subclass through abstract callbacks, building the host's glue on demand; passing null only
 * unwires the previous host. Hosts are cast to AdPlaybackControls, so any other PlaybackHost
 * subclass makes attachHost throw ClassCastException.
 */
package app.playback.ui;

import android.view.View;

import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.TransportRowPresenterBase;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import androidx.leanback.widget.Row;

public abstract class PlaybackPresenter {
    public PlaybackHost host;

    public abstract static class PresenterBase {

    }

    public final void attachHost(PlaybackHost host) {
        if (this.host != null) {
            AdPlaybackControls previous = (AdPlaybackControls) this.host;
            PlaybackTransportRowPresenter controller = previous.controller;
            // Clears the two fields that initGlue pointed at the old controls; the old host's
            // presenter then gets onBindHost(null) and is unlinked.
            controller.t = null;
            controller.u = null;
            PlaybackPresenter presenter = previous.presenter;
            if(presenter != null) {
                presenter.onBindHost(null);
                previous.presenter = null;
            }
        }
        this.host = host;
        if (host != null) {
            AdPlaybackControls controls = (AdPlaybackControls) host;
            controls.presenter = this;
            onBindHost(new PlaybackHostAdapter(controls));

            this.onBindKeyListener(controls);
            this.onBindRows(controls);
            // initGlue runs only when the row or its presenter is missing. controls.presenter is
            // already set at that point, so initGlue's refreshProgressRow calls onUpdate on this
            // presenter before onBindGlue.
            if (controls.playbackRowsAdapter == null || controls.controller == null) {
                controls.initGlue();
            }
            this.onBindGlue(controls.controller);
            this.onBindRowsAdapter(controls.playbackRowsAdapter);
        }
    }

    public abstract void onUpdate();

    public abstract void onBindHost(PresenterBase bindPresenterHost);

    public abstract void onBindKeyListener(View.OnKeyListener listener);

    public abstract void onBindGlue(TransportRowPresenterBase presenter);

    public abstract void onBindRowsAdapter(Row row);

    public abstract void onBindRows(OnActionClickedListener rows);
}
