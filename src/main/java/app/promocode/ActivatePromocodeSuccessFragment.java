/*
 * Shows a promo code success screen: the title and subtitle come from the fragment's arguments,
 * clicks on the continue button go to a ViewClickDispatcher, and that button takes focus on every
 * resume. onCreate injects the analytics sender and router before the base class runs.
 * onCreateView then inflates the layout, and onViewCreated fills the views it finds through
 * getView. A TargetScreen passed as an extra of the hosting activity's intent is read lazily.
 */
package app.promocode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.analytic.AnalyticEventSender;
import app.tv.browse.AnalyticFragment;
import app.clicks.ViewClickDispatcher;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import app.refill.AppComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;
import app.util3.SharedUtilsKt;

import java.io.Serializable;
import java.util.Objects;

import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class ActivatePromocodeSuccessFragment extends AnalyticFragment {
    public static final int UNSET_VALUE;
    public ScreenRouter router;
    /**
     * The value comes from TargetScreenInitializer, which calls requireActivity, so the delegate
     * may be read only while the fragment is attached to an activity.
     */
    public final Lazy<TargetScreen> targetScreen$delegate = SharedUtilsKt.lazyUnsafe(new TargetScreenInitializer());

    static {
        UNSET_VALUE = 0;
    }

    final class TargetScreenInitializer extends Lambda implements Function0 {
        TargetScreenInitializer() {
            // Arity 0 matches Function0, whose invoke takes no arguments.
            super(0);
        }

        @Override
        public Object invoke() {
            FragmentActivity requireActivity = ActivatePromocodeSuccessFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Serializable serializableExtra = SharedUtilsKt.getSerializableExtra(requireActivity, "TARGET_SCREEN_EXTRA");
            // A missing extra, or one of another type, yields null rather than a
            // ClassCastException, so readers of the target screen must handle null.
            return serializableExtra instanceof TargetScreen ? (TargetScreen) serializableExtra : null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so analyticEventSender and router are already set
        // when the base class's onCreate runs. The cast fails if the found component is not
        // AppComponent's implementation.
        // The activity's screen component supplies the analytics sender and the router of this
        // screen (its module would only name the graph, 12).
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent)
                        ViewUtilsKt.findRouter(this);
        AnalyticEventSender eventSender = screenComponent.appComponent.dependencies.getAnalyticEventSender();
        // Fails at once with a NullPointerException carrying this message if the component hands
        // back no sender.
        Objects.requireNonNull(eventSender, "Cannot return null from a non-@Nullable component method");
        analyticManager = eventSender;
        router = screenComponent.getScreenRouter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activate_promocode_successful_fragment, container, false);
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so focus goes back to the continue button
        // whenever the screen returns to the foreground.
        super.onResume();
        View continueButton;
        View view = getView();
        if (view == null) {
            continueButton = null;
        } else {
            continueButton = view.findViewById(R.id.continueButton);
        }
        ((Button) continueButton).requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View titleTextView;
        View titleParent = getView();
        if (titleParent == null) {
            titleTextView = null;
        } else {
            titleTextView = titleParent.findViewById(ru.rt.video.app.tw.R.id.title);
        }
        String emptyText = "";
        // checkNotNull makes arguments a precondition: a fragment created without an arguments
        // bundle throws here, while a bundle lacking TITLE_EXTRA only falls back to emptyText.
        arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        ((UiKitTextView) titleTextView).setText(arguments.getString("TITLE_EXTRA", emptyText));
        View subtitleTextView;
        View subtitleParent = getView();
        if (subtitleParent == null) {
            subtitleTextView = null;
        } else {
            subtitleTextView = subtitleParent.findViewById(R.id.subtitle);
        }
        // Arguments are fetched again rather than reused, and the subtitle reads SUBTITLE_EXTRA
        // with the same fallback.
        arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        ((UiKitTextView) subtitleTextView).setText(arguments.getString("SUBTITLE_EXTRA", emptyText));
        View continueView;
        // Clicks on continue are handed to a ViewClickDispatcher built around this fragment.
        View buttonParent = getView();
        if (buttonParent == null) {
            continueView = null;
        } else {
            continueView = buttonParent.findViewById(R.id.continueButton);
        }
        ((Button) continueView).setOnClickListener(new ViewClickDispatcher(this));
    }
}
