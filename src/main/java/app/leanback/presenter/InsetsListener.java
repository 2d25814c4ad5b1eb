/*
 * Window-insets listener that sends a keyboard-input button-click analytics event when the bottom
 * system inset is nonzero and a screen result is available. It scans the activity's fragments from
 * last to first, so the most recently added ResultProvider is used. It then returns the insets
 * with the system window insets consumed, whether or not an event was sent.
 */
package app.leanback.presenter;

import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.ListIterator;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ScreenAnalyticData;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes;
import ui.ResultProvider;

// Listener for window insets, detects keyboard visibility and triggers analytics
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    // Reference to the activity for accessing fragments and analytics
    public final BaseTvActivity activity;

    public InsetsListener(BaseTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Object obj;
        List<Fragment> list = this.activity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(list, "supportFragmentManager.fragments");
        // Starting the iterator at list.size() lets previous() walk from the end, and an empty
        // list leaves obj null.
        ListIterator<Fragment> listIterator = list.listIterator(list.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            Fragment fragment = listIterator.previous();
            if (fragment instanceof ResultProvider) {
                obj = fragment;
                break;
            }
        }
        ResultProvider resultProvider;
        if (obj instanceof ResultProvider) {
            resultProvider = (ResultProvider) obj;
        } else {
            resultProvider = null;
        }
        // A zero bottom inset or no ResultProvider skips analytics but still reaches the consume
        // step below.
        if (insets.getSystemWindowInsetBottom() != 0 && resultProvider != null) {
            ScreenAnalyticData.ScreenData screenData = resultProvider.getResult();
            // Check if screen result exists to send analytics
            if (screenData != null) {
                // Event fields are position 0, an empty id, content type NOT_AVAILABLE and the
                // keyboard-input button title.
                ButtonClickData buttonClickData = new ButtonClickData(screenData, 0, "", AnalyticClickContentTypes.NOT_AVAILABLE.getType(), AnalyticButtonName.KEYBOARD_INPUT.getTitle());
                AnalyticEventSender analyticEventSender = this.activity.ratingPresenter;
                if (analyticEventSender != null) {
                    analyticEventSender.sendButtonClick(buttonClickData);
                } else {
                    // The activity's sender field must be set before insets arrive, or this throws
                    // an uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
                    throw null;
                }
            }
        }
        return insets.consumeSystemWindowInsets();
    }
}
