/*
 * Builds the screen's view binding from the fragment's view by finding each required child by id,
 * and throws if any is absent. The id variable i is updated before each lookup, so after a failed
 * lookup it still holds the missing id and the error names that resource. The root is not looked
 * up; the fragment's view itself is cast to FocusDispatcherConstraintLayout.
 */
package ru.rt.video.app.user_messages.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.util.TransportUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import databinding.UserMessagesFragmentBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.focusdispatchers.FocusDispatcherConstraintLayout;
import ru.rt.video.app.tw_recycler.focusdispatchers.LastFocusHandlerRecyclerView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ViewBinder extends Lambda<UserMessagesFragmentBinding> implements Function1<Fragment, UserMessagesFragmentBinding> {

    public ViewBinder() {
        super(1);
    }

    @Override
    public UserMessagesFragmentBinding invoke(Fragment fragment) {
        Fragment fragment2 = fragment;
        Intrinsics.checkNotNullParameter(fragment2, "fragment");
        // requireView throws when the fragment has no view, so binding works only while the view
        // exists.
        View view = fragment2.requireView();
        int i = R.id.emptyMessages;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view, i);
        if (uiKitTextView != null) {
            i = R.id.messageTab;
            UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(view, i);
            if (uiKitTextView2 != null) {
                i = R.id.messagesList;
                LastFocusHandlerRecyclerView lastFocusHandlerRecyclerView = (LastFocusHandlerRecyclerView) TransportUtils.findChildView(view, i);
                if (lastFocusHandlerRecyclerView != null) {
                    i = R.id.tabsContainer;
                    LinearLayout linearLayout = (LinearLayout) TransportUtils.findChildView(view, i);
                    if (linearLayout != null) {
                        FocusDispatcherConstraintLayout root = (FocusDispatcherConstraintLayout) view;
                        // The root layout fills both the first and the last slot of the binding.
                        return new UserMessagesFragmentBinding(root, uiKitTextView, uiKitTextView2, lastFocusHandlerRecyclerView, linearLayout, root);
                    }
                }
            }
        }
        // Reached only when a lookup returned null: a missing list, for example, gives a message
        // ending in the messagesList resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
