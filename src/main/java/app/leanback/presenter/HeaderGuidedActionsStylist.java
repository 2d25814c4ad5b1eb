/*
 * Extends the leanback guided actions view with a header above the actions, whose title text can
 * be set. onCreateView builds the actions view from its own layout, inflates the header separately
 * and places it in the header_layout frame. setHeaderTitle needs that header and throws if
 * onCreateView has not run.
 */
package app.leanback.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public class HeaderGuidedActionsStylist extends GuidedActionsStylist {
    public View headerView;

    /**
     * Subclasses can override this to use another header layout, which must contain a TextView
     * with id title_text for setHeaderTitle.
     */
    public int provideHeaderLayoutId() {
        return R.layout.guided_actions_sticky_header;
    }

    @Override
    public int onProvideLayoutId() {
        return R.layout.guided_actions_with_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View actionsHostView = super.onCreateView(inflater, container);
        // attachToRoot is false, so the header is not added to container; it is added to the
        // header frame below instead.
        View headerLayout = inflater.inflate(provideHeaderLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(headerLayout, "inflater.inflate(onProvideHeaderLayoutId(), container, false)");
        this.headerView = headerLayout;
        FrameLayout headerHostLayout = (FrameLayout) actionsHostView.findViewById(R.id.header_layout);
        View view = this.headerView;
        if (view != null) {
            headerHostLayout.addView(view);
            return actionsHostView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerLayout");
        throw null;
    }

    public final void setHeaderTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        View view = headerView;
        if (view != null) {
            ((TextView) view.findViewById(R.id.title_text)).setText(title);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("headerLayout");
            throw null;
        }
    }
}
