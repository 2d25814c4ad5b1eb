/*
 * Title bar with a title and a subtitle line, inflated from browse_title_with_subtitle_view under
 * the browseTitleViewStyle attribute. The constructor caches the two TextViews, and the getters
 * and setters read and write them directly. The view also hands itself to a
 * TitleViewWithSubtitleAdapter, which it returns as its ForwardingTitleViewAdapter.Provider
 * adapter.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.tw.R;
import app.ui.click.ViewExtensionsKt;

public final class TitleViewWithSubtitle extends RelativeLayout implements ForwardingTitleViewAdapter.Provider {
    public final TitleViewWithSubtitleAdapter titleViewAdapter;
    public final TextView subtitleView;
    public final TextView titleView;

    public TitleViewWithSubtitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.browseTitleViewStyle);
        this.titleViewAdapter = new TitleViewWithSubtitleAdapter(this);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // With this as root, the layout is attached here and inflate returns this view, so the
        // lookups below search its new children. Each lookup fails if its id is missing.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.browse_title_with_subtitle_view, this);
        View viewFindViewById = viewInflate.findViewById(R.id.title_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "rootView.findViewById(R.id.title_text)");
        TextView textView = (TextView) viewFindViewById;
        this.titleView = textView;
        View viewFindViewById2 = viewInflate.findViewById(R.id.subtitle_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "rootView.findViewById(R.id.subtitle_text)");
        TextView textView2 = (TextView) viewFindViewById2;
        this.subtitleView = textView2;
        // Turns off clipping to padding and to child bounds, so children can draw beyond them.
        setClipToPadding(false);
        setClipChildren(false);
    }

    public final CharSequence getSubtitle() {
        return this.subtitleView.getText();
    }

    public final CharSequence getTitle() {
        return this.titleView.getText();
    }

    @Override // androidx.leanback.widget.ForwardingTitleViewAdapter.Provider
    public SubtitleTitleViewAdapter getTitleViewAdapter() {
        return this.titleViewAdapter;
    }

    public final void setSubtitle(CharSequence subtitleText) {
        // Null text is rejected here; setTitle does the same.
        Intrinsics.checkNotNullParameter(subtitleText, "subtitleText");
        this.subtitleView.setText(subtitleText);
    }

    public final void setSubtitleTopMargin(int i) {
        // Only the top margin is passed; the other three arguments are null.
        ViewExtensionsKt.setMargins(this.subtitleView, null, Integer.valueOf(i), null, null);
    }

    public final void setTitle(CharSequence titleText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.titleView.setText(titleText);
    }
}
