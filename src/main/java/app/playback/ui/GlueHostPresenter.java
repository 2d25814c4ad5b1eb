package app.playback.ui;

import android.view.View;

import androidx.leanback.app.GlueHostRows;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.TransportRowPresenterBase;

/**
 * Binds the controls to a leanback PlaybackGlueHost (a playback fragment's host): key and action
 * listeners, the controls row and its presenter go to the host, and updates notify its row.
 */
public final class GlueHostPresenter extends PlaybackPresenter {
    public final PlaybackGlueHost glueHost;
    public TransportRowPresenterBase rowPresenter;
    public Row row;

    public GlueHostPresenter(PlaybackGlueHost glueHost) {
        this.glueHost = glueHost;
    }

    @Override
    public void onUpdate() {
        glueHost.notifyPlaybackRowChanged();
    }

    /**
     * A null binding means the controls were detached: the host's listeners are cleared.
     */
    @Override
    public void onBindHost(PresenterBase bindPresenterHost) {
        if (bindPresenterHost == null) {
            glueHost.setOnKeyInterceptListener(null);
            glueHost.setOnActionClickedListener(null);
            glueHost.setHostCallback(null);
        }
    }

    @Override
    public void onBindKeyListener(View.OnKeyListener listener) {
        glueHost.setOnKeyInterceptListener(listener);
    }

    @Override
    public void onBindGlue(TransportRowPresenterBase presenter) {
        rowPresenter = presenter;
        registerRowPresenter();
    }

    @Override
    public void onBindRowsAdapter(Row row) {
        this.row = row;
        glueHost.setPlaybackRow(row);
        registerRowPresenter();
    }

    @Override
    public void onBindRows(OnActionClickedListener rows) {
        glueHost.setOnActionClickedListener(rows);
    }

    /**
     * Once both the row and its presenter are known, a fragment host learns to draw the row with
     * that presenter. Other hosts draw the row themselves.
     */
    private void registerRowPresenter() {
        if (row != null && rowPresenter != null && glueHost instanceof PlaybackSupportFragmentGlueHost) {
            GlueHostRows.addRowPresenter((PlaybackSupportFragmentGlueHost) glueHost, row, rowPresenter);
        }
    }
}
