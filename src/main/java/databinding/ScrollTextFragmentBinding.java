/*
 * Holds the views of one inflated scroll_text_fragment layout. inflate builds the view tree and
 * passes its root to bind, which finds each child by id and hands all of them to the constructor;
 * getRoot returns the top FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.CustomScrollView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/** Views of layout scroll_text_fragment: a title and a scrolled text between two fading gradients. */
public final class ScrollTextFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View bottomGradient;
    public final CustomScrollView scrollView;
    public final UiKitTextView text;
    public final View textBottomMarker;
    public final LinearLayout textContainer;
    public final UiKitTextView title;
    public final View topGradient;

    /**
     * Only bind calls this in the shown code; the fields are final, so a binding stays tied to the
     * views it was made with.
     */
    public ScrollTextFragmentBinding(FrameLayout rootView, View bottomGradient, CustomScrollView scrollView,
                                     UiKitTextView text, View textBottomMarker, LinearLayout textContainer,
                                     UiKitTextView title, View topGradient) {
        this.rootView = rootView;
        this.bottomGradient = bottomGradient;
        this.scrollView = scrollView;
        this.text = text;
        this.textBottomMarker = textBottomMarker;
        this.textContainer = textContainer;
        this.title = title;
        this.topGradient = topGradient;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ScrollTextFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters; the attach happens below. A null parent with attachToParent set throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.scroll_text_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollTextFragmentBinding bind(View root) {
        // The cast fails with ClassCastException unless the root is a FrameLayout; an id missing
        // from the tree leaves that field null, since findViewById returns null.
        return new ScrollTextFragmentBinding((FrameLayout) root,
                root.findViewById(R.id.bottomGradient),
                root.findViewById(R.id.scrollView),
                root.findViewById(R.id.text),
                root.findViewById(R.id.textBottomMarker),
                root.findViewById(R.id.textContainer),
                root.findViewById(R.id.title),
                root.findViewById(R.id.topGradient));
    }
}
