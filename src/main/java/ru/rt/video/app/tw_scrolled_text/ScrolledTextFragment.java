/*
 * Fragment that shows a title and body text taken from the hosting activity's intent and links the
 * fade gradients to scrolling. Title and text are read lazily, so the intent is only touched on
 * first access; a missing extra becomes an empty string. The view binding is created by the
 * factory through a delegate keyed by delegatedProperties[2]. onViewCreated then fills the views
 * and installs the gradient listener.
 */
package ru.rt.video.app.tw_scrolled_text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import app.util3.SharedUtilsKt;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import databinding.ScrollTextFragmentBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ScrolledTextFragment extends Fragment {
    public static final KProperty[] delegatedProperties;
    public final Lazy title;
    public final Lazy text;
    public final ViewBindingProperty viewBindingDelegate;

    static {
        // Property metadata passed to the view binding delegate.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ScrolledTextFragment.class), "viewBinding",
                "getViewBinding()Lru/rt/video/app/tw_scrolled_text/databinding/ScrollTextFragmentBinding;");
        // Only index 2 is filled, and onViewCreated reads that same index; the other slots stay
        // null.
        properties[2] = Reflection.property1(viewBindingProperty);
        delegatedProperties = properties;
    }

    public ScrolledTextFragment() {
        // requireActivity throws unless the fragment is attached, so the first read of title or
        // text must happen after attachment, as it does in onViewCreated.
        this.title = SharedUtilsKt.lazyUnsafe(() -> {
            String stringExtra = requireActivity().getIntent().getStringExtra("EXTRA_TITLE");
            return stringExtra == null ? "" : stringExtra;
        });
        this.text = SharedUtilsKt.lazyUnsafe(() -> {
            String stringExtra = requireActivity().getIntent().getStringExtra("EXTRA_TEXT");
            return stringExtra == null ? "" : stringExtra;
        });
        this.viewBindingDelegate = CommonUtils.viewBinding(this, new ScrolledTextFragment$ViewBindingFactory());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(ru.rt.video.app.tw.R.layout.scroll_text_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding is resolved here rather than in onCreateView, because the factory needs the view
        // that onCreateView returned.
        ScrollTextFragmentBinding scrollTextBinding = (ScrollTextFragmentBinding) this.viewBindingDelegate.getValue(this, delegatedProperties[2]);
        scrollTextBinding.title.setText((String) this.title.getValue());
        scrollTextBinding.text.setText((String) this.text.getValue());
        // The root view passed in is what the listener compares the text container's height with.
        scrollTextBinding.scrollView.setOnScrollListener(new ScrolledTextFragment$GradientScrollListener(scrollTextBinding, view));
    }
}
