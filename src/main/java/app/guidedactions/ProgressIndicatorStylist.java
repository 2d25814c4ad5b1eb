/*
 * Action stylist that gives ProgressGuidedAction items their own view type, 2, and maps that type
 * to the progress-indicator layout. All other actions and types keep the base behavior, and both
 * methods must agree on the number 2.
 */
package app.guidedactions;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import ru.rt.video.app.tw.R;

public final class ProgressIndicatorStylist extends GuidedActionsStylist {
    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int getItemViewType(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        return guidanceAction instanceof ProgressGuidedAction ? 2 : super.getItemViewType(guidanceAction);
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int onProvideItemLayoutId(int i) {
        return i == 2 ? R.layout.guided_action_progress_indicator : super.onProvideItemLayoutId(i);
    }
}
