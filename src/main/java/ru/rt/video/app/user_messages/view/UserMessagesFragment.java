/*
 * Shows the user's messages in a vertical list that grows as the user scrolls. The endless scroll
 * listener calls LoadMoreAction, the presenter fetches the next page, and the view methods here
 * append, prepend or refresh rows in the shared adapter or switch to the empty state. Insertions
 * never edit the adapter's list in place: they build a new list, assign it, then notify only the
 * changed range so other rows keep their state. Views are reached through the view binding between
 * onViewCreated and onDestroyView. Clicking a message opens its detail screen through the
 * navigator.
 */
package ru.rt.video.app.user_messages.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import components.ComponentOwner;

import ui.messages.MessagesAdapter;
import app.analytic.data.ScreenAnalyticData;
import databinding.UserMessagesFragmentBinding;
import app.decoration.EdgeSpacingItemDecoration;
import app.refill.DaggerUserMessagesComponent;
import app.refill.UserMessagesComponent;
import usermessagesdi.UserMessagesModule;
import app.lifecycle.ComponentCleanupHolder;
import app.message.UserMessageItem;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.EndlessScrollListener;
import androidx.core.os.BundleKt;
import app.ui.utils.UiUtilsKt;
import app.util.CommonUtils;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import media.navigation.MediaNavigator;
import media.navigation.MediaViewComponent;

import messages.ComponentTypeMatcher;
import messages.MessageBaseFragment;
import messages.MessageClickListener;
import messages.MessagesView;

import moxy.presenter.InjectPresenter;

import kotlin.reflect.KProperty;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.focusdispatchers.LastFocusHandlerRecyclerView;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class UserMessagesFragment extends MessageBaseFragment implements MessagesView, ComponentOwner, MessageClickListener {

    /**
     * Holds the Kotlin property reference that the view binding delegate receives with each
     * lookup; only slot 0 is filled, by the static block.
     */
    public static final KProperty[] bindingProperties;

    public final ViewBindingProperty viewBindingDelegate;
    /**
     * Created on first use, so the same EndlessScrollListener instance is added in onViewCreated
     * and removed in onDestroyView.
     */
    public final Lazy scrollListener;

    @InjectPresenter
    public UserMessagesPresenter presenter;

    /**
     * Used by onMessageClick to show the detail screen in the container whose id is this
     * fragment's id.
     */
    public MediaNavigator navigator;
    /**
     * Read only through getUserMessagesAdapter, which throws while the field is unset.
     */
    public MessagesAdapter userMessagesAdapter;

    public UserMessagesFragment() {
        super(R.layout.user_messages_fragment);
        // ViewBinder builds the binding from the fragment's root view when the delegate is first
        // read.
        this.viewBindingDelegate = FragmentViewBindings.viewBindingFragment(this, new ViewBinder());
        this.scrollListener = CommonUtils.lazy(new ScrollListenerProvider());
    }

    @Override
    public void insertMessage(UserMessageItem firstMessage) {
        Intrinsics.checkNotNullParameter(firstMessage, "firstMessage");
        MessagesAdapter adapter = getUserMessagesAdapter();
        List list = CollectionsKt.toMutableList(adapter.items);
        list.add(0, firstMessage);
        adapter.items = list;
        adapter.notifyItemRangeInserted(0, 1);
    }

    @Override
    public void showMessages(List<UserMessageItem> messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        UserMessagesFragmentBinding viewBinding = getViewBinding();
        UiKitTextView emptyMessages = viewBinding.emptyMessages;
        Intrinsics.checkNotNullExpressionValue(emptyMessages, "emptyMessages");
        ViewExtensionsKt.setGone(emptyMessages);
        LastFocusHandlerRecyclerView messagesList = viewBinding.messagesList;
        Intrinsics.checkNotNullExpressionValue(messagesList, "messagesList");
        ViewExtensionsKt.setVisible(messagesList);
        MessagesAdapter adapter = getUserMessagesAdapter();
        int size = adapter.items.size();
        ArrayList list = new ArrayList<>(adapter.items);
        list.addAll(messages);
        adapter.items = list;
        adapter.notifyItemRangeInserted(size, messages.size());
        // The former last item is rebound as well once new items follow it
        if (size > 0) {
            // With an old size of 20, position 19 is refreshed; when the list was empty there is
            // no former last item, so this step is skipped.
            size--;
            adapter.notifyItemChanged(size);
        }
    }

    @Override
    public void showEmptyInfo() {
        UserMessagesFragmentBinding viewBinding = getViewBinding();
        UiKitTextView emptyMessages = viewBinding.emptyMessages;
        Intrinsics.checkNotNullExpressionValue(emptyMessages, "emptyMessages");
        ViewExtensionsKt.setVisible(emptyMessages);
        LastFocusHandlerRecyclerView messagesList = viewBinding.messagesList;
        Intrinsics.checkNotNullExpressionValue(messagesList, "messagesList");
        ViewExtensionsKt.setGone(messagesList);
    }

    @Override
    public void onMessageClick(UserMessageItem item) {
        UserMessagesPresenter presenter = getPresenter();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("USER_MESSAGE_DATA", item));
        Fragment fragment = new UserMessageInfoFragment();
        fragment.setArguments(bundle);
        this.navigator.showFragment(fragment, getId());
        Boolean isRead = item.getIsRead();
        // A null read flag is treated as unknown, so only an explicit false triggers the refresh.
        if (isRead != null && !isRead) {
            presenter.getViewState().updateItem(item);
        }
    }

    @Override
    public void showErrorToast(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        UiUtilsKt.showToastText(requireContext(), errorMessage);
    }

    @Override
    public void updateItem(UserMessageItem userMessage) {
        Intrinsics.checkNotNullParameter(userMessage, "userMessage");
        MessagesAdapter adapter = getUserMessagesAdapter();
        int indexOf = adapter.items.indexOf(userMessage);
        if (indexOf != -1) {
            adapter.notifyItemChanged(indexOf, userMessage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((UserMessagesComponent) ComponentCleanupHolder.instance.getComponent(this)).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the messages tab each time the screen resumes.
        getViewBinding().messageTab.requestFocus();
    }

    @Override
    public void onDestroyView() {
        // The lazily created listener outlives the view, so it is detached here and attached again
        // to the new list in onViewCreated.
        getViewBinding().messagesList.removeOnScrollListener((EndlessScrollListener) this.scrollListener.getValue());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LastFocusHandlerRecyclerView messagesList = getViewBinding().messagesList;
        messagesList.setAdapter(getUserMessagesAdapter());
        messagesList.addOnScrollListener((EndlessScrollListener) this.scrollListener.getValue());
        messagesList.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        messagesList.setLayoutManager(new LinearLayoutManager(messagesList.getContext(), 1, false));
        int dimensionPixelSize = messagesList.getResources().getDimensionPixelSize(R.dimen.user_message_margin);
        Integer marginTop = messagesList.getResources().getDimensionPixelSize(R.dimen.user_message_margin_top);
        Integer marginBottom = messagesList.getResources().getDimensionPixelSize(R.dimen.user_message_margin_bottom);
        // Item spacing and separate top and bottom edge margins come from dimension resources.
        messagesList.addItemDecoration(new EdgeSpacingItemDecoration(dimensionPixelSize, false, true, true, marginTop, marginBottom));
        // The adapter reports row clicks to onMessageClick through this listener.
        getUserMessagesAdapter().listener = this;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no presenter has
     * been assigned; the trailing throw null is never reached.
     */
    public final UserMessagesPresenter getPresenter() {
        UserMessagesPresenter userMessagesPresenter = this.presenter;
        if (userMessagesPresenter != null) {
            return userMessagesPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final MessagesAdapter getUserMessagesAdapter() {
        MessagesAdapter adapter = this.userMessagesAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userMessagesAdapter");
        throw null;
    }

    /**
     * The delegate is given the property reference from bindingProperties[0] along with this
     * fragment.
     */
    public final UserMessagesFragmentBinding getViewBinding() {
        return (UserMessagesFragmentBinding) this.viewBindingDelegate.getValue(this, bindingProperties[0]);
    }

    @Override
    public String getComponentKey() {
        String klass = UserMessagesFragment.class.toString();
        Intrinsics.checkExpressionValueIsNotNull(klass, "javaClass.toString()");
        return klass;
    }

    @Override
    public Object createComponent() {
        MediaViewComponent mediaViewComponent = (MediaViewComponent) ComponentCleanupHolder.instance.findComponent(new ComponentTypeMatcher());
        UserMessagesModule module = new UserMessagesModule();
        CommonUtils.checkBuilderRequirement(mediaViewComponent, MediaViewComponent.class);
        return new DaggerUserMessagesComponent(module, mediaViewComponent, null);
    }

    public final class ScrollListenerProvider extends Lambda<EndlessScrollListener> implements Function0<EndlessScrollListener> {
        public ScrollListenerProvider() {
            super(0);
        }

        @Override
        public EndlessScrollListener invoke() {
            // Passes 20, the same page size that LoadMoreAction requests.
            return new EndlessScrollListener(new LoadMoreAction(UserMessagesFragment.this), 20);
        }
    }

    static {
        // The property reference for viewBinding is created once here, and getViewBinding hands it
        // to the delegate.
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserMessagesFragment.class), "viewBinding", "getViewBinding()Lru/rt/video/app/user_messages/databinding/UserMessagesFragmentBinding;");
        Objects.requireNonNull(Reflection.class);
        KProperty[] properties = new KProperty[2];
        properties[0] = viewBindingProperty;
        bindingProperties = properties;
    }
}
