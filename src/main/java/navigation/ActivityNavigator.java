/*
 * Builds Intents for three screens: authorization with a buy-flow flag, the tutorial, and user
 * messages. Each call creates a new Intent from the given Context and starts nothing by itself.
 */
package navigation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity;

import ru.rt.video.app.tw.feature.tutorial.TutorialActivity;
import ru.rt.video.app.user_messages.UserMessagesActivity;

import kotlin.Pair;

import app.navigation.IntentFactory;

import app.util2.CommonUtilsKt;

public final class ActivityNavigator implements IntentFactory {
    @Override // app.navigation.IntentFactory
    public Intent createIntentWithOption(Context context, boolean isBuyFlow) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AuthorizationActivity.class);
        Pair[] extras = new Pair[1];
        Boolean boxed = isBuyFlow;
        // The flag goes in as a boxed Boolean under the key "EXTRA_IS_BUY_FLOW" and is attached
        // through withExtras.
        extras[0] = new Pair<>("EXTRA_IS_BUY_FLOW", boxed);
        CommonUtilsKt.withExtras(intent, extras);
        return intent;
    }

    @Override // app.navigation.IntentFactory
    public Intent createIntent(Context context) {
        // Unlike createIntentWithOption, this method and createSettingsIntent do not null-check
        // context.
        return new Intent(context, TutorialActivity.class);
    }

    @Override // app.navigation.IntentFactory
    public Intent createSettingsIntent(Context context) {
        return new Intent(context, UserMessagesActivity.class);
    }
}
