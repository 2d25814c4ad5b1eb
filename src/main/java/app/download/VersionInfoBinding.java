/*
 * Binds the views of a version info layout: a cancel button, a download button and three text
 * views. bind looks each child up by resource id and builds the binding only when all five are
 * found. The root view serves as both rootView and container, and a missing child ends in an
 * exception that names its id.
 */
package app.download;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.util.TransportUtils;

import androidx.viewbinding.ViewBinding;

public final class VersionInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final UiKitButton cancelButton;
    public final ConstraintLayout container;
    public final UiKitButton downloadButton;
    public final UiKitTextView versionNameView;
    public final UiKitTextView versionSizeView;
    public final UiKitTextView versionUploadedView;

    public VersionInfoBinding(ConstraintLayout rootView, UiKitButton cancelButton, ConstraintLayout container, UiKitButton downloadButton, UiKitTextView versionNameView, UiKitTextView versionSizeView, UiKitTextView versionUploadedView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.container = container;
        this.downloadButton = downloadButton;
        this.versionNameView = versionNameView;
        this.versionSizeView = versionSizeView;
        this.versionUploadedView = versionUploadedView;
    }

    public static VersionInfoBinding bind(View view) {
        // id always holds the last id looked up, so the exception below names the first missing
        // view; the lookups run cancel, download, versionName, versionSize, then versionUploaded,
        // and each later lookup runs only if the earlier ones succeeded.
        int id = R.id.cancel;
        UiKitButton cancelButton = (UiKitButton) TransportUtils.findChildView(view, id);
        if (cancelButton != null) {
            // The root is cast only once cancel is found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.download;
            UiKitButton downloadButton = (UiKitButton) TransportUtils.findChildView(view, id);
            if (downloadButton != null) {
                id = R.id.versionName;
                UiKitTextView versionNameView = (UiKitTextView) TransportUtils.findChildView(view, id);
                if (versionNameView != null) {
                    id = R.id.versionSize;
                    UiKitTextView versionSizeView = (UiKitTextView) TransportUtils.findChildView(view, id);
                    if (versionSizeView != null) {
                        id = R.id.versionUploaded;
                        UiKitTextView versionUploadedView = (UiKitTextView) TransportUtils.findChildView(view, id);
                        if (versionUploadedView != null) {
                            // The same root fills both rootView and container.
                            return new VersionInfoBinding(constraintLayout, cancelButton, constraintLayout, downloadButton, versionNameView, versionSizeView, versionUploadedView);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; for example, a missing versionSize puts the resource
        // name of R.id.versionSize into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public android.view.View getRoot() {
        return this.rootView;
    }
}
