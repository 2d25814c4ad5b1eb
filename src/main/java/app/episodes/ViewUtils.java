package app.episodes;

import android.view.View;

import app.ui.click.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ViewUtils {
    // Checks the first view, shows the second one and looks up a view by id in the given root.
    public static View findDescriptionView(UiKitTextView description, String str, UiKitTextView uiKitTextView, View findView, int i10) {
        Intrinsics.checkNotNullExpressionValue(description, str);
        // The view made visible is the third argument, which callers in this package pass as the
        // same view as the first.
        ViewExtensionsKt.setVisible(uiKitTextView);
        // The lookup runs under findView by id, so it may return the view already passed in.
        return findView.findViewById(i10);
    }
}
