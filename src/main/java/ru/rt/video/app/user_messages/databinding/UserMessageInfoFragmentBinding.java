/*
 * Keeps direct references to the views of the user_message_info_fragment layout, each found once
 * by id in bind. inflate builds the layout and then passes it to bind, and getRoot returns the
 * FrameLayout root.
 */
package ru.rt.video.app.user_messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

/** Views of layout user_message_info_fragment: the message's image, title, text and target button. */
public final class UserMessageInfoFragmentBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so a root of any other type makes bind throw
     * ClassCastException.
     */
    public final FrameLayout rootView;
    public final ScrollView messageScrollView;
    public final ImageView messageImage;
    public final TextView title;
    public final TextView messageInfo;
    public final UiKitButton messageTargetButton;
    public final View scrollShadowBackground;
    public final View scrollTopShadowBackground;

    /**
     * The constructor is private, so instances come only from inflate or bind.
     */
    private UserMessageInfoFragmentBinding(FrameLayout rootView, ScrollView messageScrollView, ImageView messageImage,
                                           TextView title, TextView messageInfo, UiKitButton messageTargetButton,
                                           View scrollShadowBackground, View scrollTopShadowBackground) {
        this.rootView = rootView;
        this.messageScrollView = messageScrollView;
        this.messageImage = messageImage;
        this.title = title;
        this.messageInfo = messageInfo;
        this.messageTargetButton = messageTargetButton;
        this.scrollShadowBackground = scrollShadowBackground;
        this.scrollTopShadowBackground = scrollTopShadowBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static UserMessageInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the parent still supplies its layout params,
        // and it is added by hand only when attachToParent is set; in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.user_message_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserMessageInfoFragmentBinding bind(View root) {
        // No id is checked, so an id that is missing from the layout leaves its field null.
        return new UserMessageInfoFragmentBinding((FrameLayout) root,
                root.findViewById(R.id.messageScrollView),
                root.findViewById(R.id.messageImage),
                root.findViewById(R.id.title),
                root.findViewById(R.id.messageInfo),
                root.findViewById(R.id.messageTargetButton),
                root.findViewById(R.id.scrollShadowBackground),
                root.findViewById(R.id.scrollTopShadowBackground));
    }
}
