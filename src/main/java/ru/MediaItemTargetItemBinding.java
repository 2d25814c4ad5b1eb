package ru;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.uikit.textview.UiKitTextView;

/** View binding of layout media_item_target_item: a "watch all" card, its frame first and its text second. */
public final class MediaItemTargetItemBinding implements ViewBinding {
    public final Object first;
    public final TextView second;

    public MediaItemTargetItemBinding(FrameLayout root, UiKitTextView text) {
        this.first = root;
        this.second = text;
    }

    @Override
    public FrameLayout getRoot() {
        return (FrameLayout) first;
    }
}
