/*
 * Navigation action that ProfileActionsConsumer issues after a successful profile switch. If a
 * push message has both an event code and display data, the router's PushHandler builds an intent,
 * and the app relaunches at SplashActivity in a fresh task. Otherwise, including when no message
 * was given, the router's default screen opens.
 */
package app.profile.ui;

import android.content.Intent;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import push.PushHandler;

import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;

public final class RestartAppNavigation extends Lambda implements Function1 {

    public final PushMessage pushMessage;

    public RestartAppNavigation(PushMessage pushMessage) {
        super(1);
        this.pushMessage = pushMessage;
    }

    @Override
    public Object invoke(Object obj) {
        String str;
        DisplayData displayData;
        ScreenRouter screenRouter = (ScreenRouter) obj;
        if (pushMessage == null) {
            str = null;
        } else {
            str = pushMessage.getEventCode();
        }
        PushMessage pushMessage2 = this.pushMessage;
        if (pushMessage2 == null) {
            displayData = null;
        } else {
            displayData = pushMessage2.getDisplay();
        }
        // Example: a message with an event code but null display data still goes to the default
        // screen.
        if (!(str == null || displayData == null)) {
            PushHandler pushHandler = screenRouter.resourceProvider;
            PushMessage pushMessage3 = this.pushMessage;
            String messageId = pushMessage3.getMessageId();
            // A missing message id is replaced with an empty string, so buildIntent always
            // receives a non-null id.
            if (messageId == null) {
                messageId = "";
            }
            Intent buildIntent = pushHandler.buildIntent(str, messageId, displayData);
            buildIntent.setClass(screenRouter.getActivity(), SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task's activities, so the
            // splash screen starts in a fresh task. The boolean extra marks this launch as a
            // restart.
            buildIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            buildIntent.putExtra("app_restart_flag", true);
            screenRouter.startIntent(buildIntent);
        } else {
            ScreenRouter.openDefaultScreen$default(screenRouter, null, 0, 3);
        }
        return Unit.INSTANCE;
    }
}
