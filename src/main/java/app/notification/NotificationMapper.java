package app.notification;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.NotificationResponse;

/**
 * Maps any non-null input to the fixed NotificationResponse. Type 0 expects a Boolean and returns
 * the response unchanged. Any other type expects a String and wraps the response in
 * SingleJust. The input value itself is ignored.
 */
public final class NotificationMapper implements Function {
    public final NotificationResponse notificationResponse;
    public final int type;

    public NotificationMapper(NotificationResponse notificationResponse, int i) {
        this.type = i;
        this.notificationResponse = notificationResponse;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(notificationResponse, "$notificationResponse");
                Intrinsics.checkNotNullParameter(bool, "it");
                return notificationResponse;
            default:
                NotificationResponse notificationResponse2 = this.notificationResponse;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(notificationResponse2, "$notificationResponse");
                Intrinsics.checkNotNullParameter(str, "it");
                return new SingleJust<>(notificationResponse2);
        }
    }
}
