package app.zalnefen;

import a8.e_2;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.ZalneFenStylist;

import ru.rt.video.app.tw.R;

public final class ProgressIndicatorStylist extends ZalneFenStylist {
    @Override // androidx.leanback.widget.ZalneFenStylist
    public int getItemViewType(GuidedAction guidanceAction) {
        e_2.k(guidanceAction, "action");
        // View type 2 marks progress actions. onProvideItemLayoutId must map the same number to
        // the progress layout.
        return guidanceAction instanceof ProgressGuidedAction ? 2 : super.getItemViewType(guidanceAction);
    }

    @Override // androidx.leanback.widget.ZalneFenStylist
    public int onProvideItemLayoutId(int i) {
        return i == 2 ? R.layout.guided_action_progress_indicator : super.onProvideItemLayoutId(i);
    }
}
