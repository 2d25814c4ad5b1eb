/*
 * A navigation step that, given a ScreenRouter, opens the media view named by the captured target
 * and returns Unit.
 */
package mediaview;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewTargetNavigation extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final Target<?> $target;

    public MediaViewTargetNavigation(Target<?> target) {
        super(1);
        this.$target = target;
    }

    @Override
    public Unit invoke(ScreenRouter obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The captured target must be a TargetMediaView; any other Target subtype makes this cast
        // throw ClassCastException.
        screenRouter.openMediaView((TargetMediaView) this.$target);
        return Unit.INSTANCE;
    }
}
