/*
 * Guided-action stylist that draws actions with a multi-line title layout and restyles each row
 * after the base binding. Enabled actions are clickable, focusable and white. Disabled ones can't
 * be clicked or focused and use the dimmed white_40 color. The description is hidden when the
 * action has none and shown with its text otherwise.
 */
package app.guidedactions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import ru.rt.video.app.tw.R;

import app.ui.utils.UiUtilsKt;

import app.ui.click.ViewExtensionsKt;

public final class MultilineTitleStylist extends GuidedActionsStylist {
    @Override // androidx.leanback.widget.GuidedActionsStylist
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(viewHolder, "vh");
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        // The base binding runs first, so the changes below replace whatever it set on the same
        // views.
        super.onBindViewHolder(viewHolder, guidanceAction);
        View view = viewHolder.itemView;
        // Tying focusability to isEnabled keeps D-pad navigation from landing on disabled rows.
        view.setClickable(guidanceAction.isEnabled());
        view.setFocusable(guidanceAction.isEnabled());
        if (guidanceAction.isEnabled()) {
            TextView textView = (TextView) view.findViewById(R.id.title);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setTextColor(UiUtilsKt.getColorCompat(context, ru.rt.video.app.tw.R.color.white));
            TextView textView2 = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.description);
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            textView2.setTextColor(UiUtilsKt.getColorCompat(context2, ru.rt.video.app.tw.R.color.white));
        } else {
            TextView textView3 = (TextView) view.findViewById(R.id.title);
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            textView3.setTextColor(UiUtilsKt.getColorCompat(context3, ru.rt.video.app.tw.R.color.white_40));
            TextView textView4 = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.description);
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "context");
            textView4.setTextColor(UiUtilsKt.getColorCompat(context4, ru.rt.video.app.tw.R.color.white_40));
        }
        ((TextView) view.findViewById(R.id.title)).setText(guidanceAction.getTitle());
        CharSequence charSequence = guidanceAction.getDescription();
        // TextUtils.isEmpty counts both null and zero-length descriptions as empty, so either one
        // hides the description view.
        if (TextUtils.isEmpty(charSequence)) {
            TextView textView5 = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.description);
            Intrinsics.checkNotNullExpressionValue(textView5, "description");
            ViewExtensionsKt.hide(textView5);
            return;
        }
        ((TextView) view.findViewById(ru.rt.video.app.tw.R.id.description)).setText(charSequence);
        TextView textView6 = (TextView) view.findViewById(ru.rt.video.app.tw.R.id.description);
        Intrinsics.checkNotNullExpressionValue(textView6, "description");
        ViewExtensionsKt.show(textView6);
    }

    /**
     * Replaces the base item layout with the multi-line title layout that the bind code above
     * looks up views in.
     */
    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int onProvideItemLayoutId() {
        return ru.rt.video.app.tw.R.layout.guided_action_multiline_title;
    }
}
