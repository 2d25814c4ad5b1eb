/*
 * A serializable snapshot of a push message: id, timestamp, data and notification maps, and a
 * priority code. Equality and hash cover all five fields. toString renders them as five
 * newline-separated lines, formatting the timestamp and naming the known priority codes.
 */
package push2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class PushMessageInfo implements Serializable {

    private final String id;

    public PushMessageInfo(String id, Date timestamp, HashMap<String, String> data, HashMap<String, String> notification, int priority) {
        this.id = id;
        this.timestamp = timestamp;
        this.data = data;
        this.notification = notification;
        this.priority = priority;
    }

    private final Date timestamp;

    private final HashMap<String, String> data;

    private final HashMap<String, String> notification;

    private final int priority;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushMessageInfo)) {
            return false;
        }
        PushMessageInfo other = (PushMessageInfo) o;
        // Intrinsics.areEqual treats two nulls as equal. The maps compare by entries through
        // HashMap.equals.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(timestamp, other.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(notification, other.notification)) {
            return false;
        }
        if (priority != other.priority) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are chained with multiplier 31 in declaration order. The nullable id, timestamp
        // and notification add 0 when null, while data is hashed directly.
        int hashCode = id == null ? 0 : id.hashCode();
        int result = hashCode * 31;
        result += timestamp == null ? 0 : timestamp.hashCode();
        result *= 31;
        result += data.hashCode();
        result *= 31;
        result += notification == null ? 0 : notification.hashCode();
        result *= 31;
        result += Integer.hashCode(priority);
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Intrinsics.stringPlus("id = ", id));
        builder.append("\n");
        // A null timestamp leaves an empty line, so the text still has five lines. The format
        // shows day, month and time but no year, in the device's default locale.
        if (timestamp != null) builder.append(new SimpleDateFormat("dd.MM HH:mm:ss", Locale.getDefault()).format(timestamp));
        builder.append("\n");
        // Only codes 0 and 1 have labels. For example, priority 5 prints "Priority = Unknown".
        switch (priority) {
            case 0:
                builder.append("Priority = Normal");
                break;
            case 1:
                builder.append("Priority = High");
                break;
            default:
                builder.append("Priority = Unknown");
                break;
        }
        builder.append("\n");
        builder.append(Intrinsics.stringPlus("data = ", data));
        builder.append("\n");
        // stringPlus turns a null map into the text "null", so a missing notification prints
        // "notification = null".
        builder.append(Intrinsics.stringPlus("notification = ", notification));
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply {\n            append(\"id = $id\")\n            append(newLine)\n            timestamp?.let { append(SimpleDateFormat(\"dd.MM HH:mm:ss\", Locale.getDefault()).format(it)) }\n            append(newLine)\n\n            when (priority) {\n                PRIORITY_NORMAL -> append(\"Priority = Normal\")\n                PRIORITY_HIGH -> append(\"Priority = High\")\n                else -> append(\"Priority = Unknown\")\n            }\n\n            append(newLine)\n            append(\"data = $data\")\n            append(newLine)\n            append(\"notification = $notification\")\n\n        }.toString()");
        return result;
    }
}
