/*
 * Function passed to the view binding delegate that builds a ScrollTextFragmentBinding from a
 * fragment's root view. It looks up seven child views in a fixed order. Before each lookup it
 * records that view's ID in missingId, so when the first lookup returns null the thrown exception
 * names exactly that view. Lookups after the first missing view are skipped.
 */
package ru.rt.video.app.tw_scrolled_text;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import databinding.ScrollTextFragmentBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw_ui.CustomScrollView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ScrolledTextFragment$ViewBindingFactory extends Lambda implements Function1 {

    public ScrolledTextFragment$ViewBindingFactory() {
        super(1);
    }

    // Binds the fragment's view, failing with the name of the first missing child view.
    @Override
    public Object invoke(Object obj) {
        Fragment fragment = (Fragment) obj;
        // requireView throws if the fragment has no view yet, so this must run no earlier than
        // onCreateView returning.
        View rootView = fragment.requireView();
        int missingId = ru.rt.video.app.tw.R.id.bottomGradient;
        View bottomGradient = ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.bottomGradient);
        if (bottomGradient != null) {
            missingId = ru.rt.video.app.tw.R.id.scrollView;
            CustomScrollView scrollView = (CustomScrollView) ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.scrollView);
            if (scrollView != null) {
                missingId = ru.rt.video.app.tw.R.id.text;
                UiKitTextView text = (UiKitTextView) ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.text);
                if (text != null) {
                    missingId = ru.rt.video.app.tw.R.id.textBottomMarker;
                    View textBottomMarker = ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.textBottomMarker);
                    if (textBottomMarker != null) {
                        missingId = ru.rt.video.app.tw.R.id.textContainer;
                        LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.textContainer);
                        if (textContainer != null) {
                            missingId = ru.rt.video.app.tw.R.id.title;
                            UiKitTextView title = (UiKitTextView) ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.title);
                            if (title != null) {
                                missingId = ru.rt.video.app.tw.R.id.topGradient;
                                View topGradient = ViewBindings.findChildViewById(rootView, ru.rt.video.app.tw.R.id.topGradient);
                                if (topGradient != null) {
                                    // The root view is cast to FrameLayout, so the layout's root
                                    // must be one or this line throws ClassCastException.
                                    return new ScrollTextFragmentBinding((FrameLayout) rootView, bottomGradient, scrollView, text, textBottomMarker, textContainer, title, topGradient);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if text is absent, missingId still holds R.id.text from the step just
        // before its lookup, and the message gives that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
