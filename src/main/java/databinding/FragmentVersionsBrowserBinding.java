/*
 * Holds the views of the releases browser screen, found once by id. inflate creates the layout
 * unattached and passes it to bind. Unlike the dialog binding, the constructor is public, so a
 * caller may also build one from views it already holds, with no checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/** Views of layout fragment_versions_browser: the list of releases, its progress bar and empty message. */
public final class FragmentVersionsBrowserBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    public final FrameLayout container;
    public final UiKitTextView emptyMessage;
    public final ProgressBar progress;
    public final RecyclerView versionsList;

    public FragmentVersionsBrowserBinding(FrameLayout rootView, FrameLayout container, UiKitTextView emptyMessage,
                                          ProgressBar progress, RecyclerView versionsList) {
        this.rootView = rootView;
        this.container = container;
        this.emptyMessage = emptyMessage;
        this.progress = progress;
        this.versionsList = versionsList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentVersionsBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_versions_browser, parent, false);
        // The root is added to the parent only after inflating, so bind still receives the
        // layout's root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVersionsBrowserBinding bind(View root) {
        FrameLayout layout = (FrameLayout) root;
        // The cast fails with ClassCastException unless the layout's top view is a FrameLayout. A
        // view id missing from the layout leaves its field null, since the lookups are not
        // checked.
        return new FragmentVersionsBrowserBinding(layout, layout,
                root.findViewById(R.id.emptyMessage),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.versionsList));
    }
}
