/*
 * Builds a FragmentVersionsBrowserBinding from a fragment's view. requireView throws if the view
 * does not exist yet. The root is cast to FrameLayout and passed twice, once as the binding root
 * and once as its rootView field. The three children must all be found, or the call throws instead
 * of returning a binding.
 */
package ru.rt.video.app.qa_versions_browser.ui.version_list;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import databinding.FragmentVersionsBrowserBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class VersionsBindingFactory extends Lambda implements Function1 {
    public VersionsBindingFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Fragment fragment = (Fragment) o;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        View view = fragment.requireView();
        FrameLayout layout = (FrameLayout) view;
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.emptyMessage;
        UiKitTextView emptyMessage = (UiKitTextView) ViewBindings.findChildViewById(view, R.id.emptyMessage);
        if (emptyMessage != null) {
            // missingId moves forward only after a lookup succeeds, so it always names the first
            // child not found. Example: if emptyMessage is present but progress is missing, the
            // error names progress.
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
            if (progress != null) {
                missingId = R.id.versionsList;
                RecyclerView versionsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.versionsList);
                if (versionsList != null) {
                    return new FragmentVersionsBrowserBinding(layout, layout, emptyMessage, progress, versionsList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing child raises NullPointerException carrying the resource name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
