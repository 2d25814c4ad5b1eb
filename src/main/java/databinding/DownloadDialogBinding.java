/*
 * Holds the views of the release download dialog, each found once by id so callers do not search
 * the layout again. inflate creates the layout and passes it to bind, which casts the root and
 * looks up each child. The constructor is private, so instances come only from these two
 * factories.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;

/** Views of layout download_dialog: a release's name, size and upload time, and its two buttons. */
public final class DownloadDialogBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top view must be one.
     */
    public final LinearLayout rootView;
    public final TextView versionNameView;
    public final TextView versionSizeView;
    public final TextView versionUploadedView;
    /**
     * bind does not check its lookups, so a view missing from the layout leaves its field null.
     */
    public final Button cancel;
    public final Button download;

    private DownloadDialogBinding(LinearLayout rootView, TextView versionNameView, TextView versionSizeView,
                                  TextView versionUploadedView, Button cancel, Button download) {
        this.rootView = rootView;
        this.versionNameView = versionNameView;
        this.versionSizeView = versionSizeView;
        this.versionUploadedView = versionUploadedView;
        this.cancel = cancel;
        this.download = download;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root instead
        // of the parent. Adding the root afterwards keeps it as the binding's root. A null parent
        // with attachToParent true throws here.
        View root = inflater.inflate(R.layout.download_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DownloadDialogBinding bind(View root) {
        return new DownloadDialogBinding((LinearLayout) root,
                root.findViewById(R.id.versionNameView),
                root.findViewById(R.id.versionSizeView),
                root.findViewById(R.id.versionUploadedView),
                root.findViewById(R.id.cancel),
                root.findViewById(R.id.download));
    }
}
