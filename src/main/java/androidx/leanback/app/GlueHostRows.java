package androidx.leanback.app;

import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

/**
 * Registers a row presenter for a row on the fragment behind a PlaybackSupportFragmentGlueHost,
 * the way the fragment does for a PlaybackRowPresenter: the app's transport row presenter is a
 * plain RowPresenter, which the host's setPlaybackRowPresenter does not take.
 */
public final class GlueHostRows {

    private GlueHostRows() {
    }

    /**
     * Does nothing while the fragment has no adapter. A selector other than a
     * ClassPresenterSelector is left as it is.
     */
    public static void addRowPresenter(PlaybackSupportFragmentGlueHost glueHost, Row row, Presenter presenter) {
        PlaybackSupportFragment fragment = glueHost.mFragment;
        ObjectAdapter adapter = fragment.getAdapter();
        if (adapter == null) {
            return;
        }
        PresenterSelector selector = adapter.getPresenterSelector();
        if (selector == null) {
            ClassPresenterSelector classSelector = new ClassPresenterSelector();
            classSelector.addClassPresenter(row.getClass(), presenter);
            adapter.setPresenterSelector(classSelector);
        } else if (selector instanceof ClassPresenterSelector) {
            ((ClassPresenterSelector) selector).addClassPresenter(row.getClass(), presenter);
        }
    }
}
