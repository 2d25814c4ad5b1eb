/*
 * Holds the views of one inflated user_messages_fragment layout. inflate builds the view tree and
 * passes its root to bind, which casts the root once, finds the child views by id and passes them
 * to the constructor; getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.focusdispatchers.FocusDispatcherConstraintLayout;
import ru.rt.video.app.tw_recycler.focusdispatchers.LastFocusHandlerRecyclerView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * Views of layout user_messages_fragment: the messages tab above the list of messages, and the
 * text shown instead of the list when there are none.
 */
public final class UserMessagesFragmentBinding implements ViewBinding {
    public final FocusDispatcherConstraintLayout rootView;
    public final UiKitTextView emptyMessages;
    public final UiKitTextView messageTab;
    public final LastFocusHandlerRecyclerView messagesList;
    public final LinearLayout tabsContainer;
    /**
     * Refers to the same view object as rootView, because bind passes the cast root for both.
     */
    public final FocusDispatcherConstraintLayout userMessagesRoot;

    public UserMessagesFragmentBinding(FocusDispatcherConstraintLayout rootView, UiKitTextView emptyMessages,
                                       UiKitTextView messageTab, LastFocusHandlerRecyclerView messagesList,
                                       LinearLayout tabsContainer, FocusDispatcherConstraintLayout userMessagesRoot) {
        this.rootView = rootView;
        this.emptyMessages = emptyMessages;
        this.messageTab = messageTab;
        this.messagesList = messagesList;
        this.tabsContainer = tabsContainer;
        this.userMessagesRoot = userMessagesRoot;
    }

    @Override
    public FocusDispatcherConstraintLayout getRoot() {
        return rootView;
    }

    public static UserMessagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters; a null parent with attachToParent set throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.user_messages_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserMessagesFragmentBinding bind(View root) {
        // The cast throws ClassCastException unless the root is a FocusDispatcherConstraintLayout;
        // casting once lets the same reference fill both root fields.
        FocusDispatcherConstraintLayout layout = (FocusDispatcherConstraintLayout) root;
        // An id missing from the tree leaves its field null, as findViewById returns null.
        return new UserMessagesFragmentBinding(layout,
                root.findViewById(R.id.emptyMessages),
                root.findViewById(R.id.messageTab),
                root.findViewById(R.id.messagesList),
                root.findViewById(R.id.tabsContainer),
                layout);
    }
}
