package logging;

import a8.e_2;

import app.crashlytics.d_2;

import java.util.Arrays;

import network.coroutines.h_2;
import network.coroutines.y_2;

public final class ConsoleLogTree extends ww.a_2.a_3 {

    @Override
    public void k(int priority, String tag, String message, Throwable throwable) {
        e_2.k(message, "message");
        // Priority 2 maps to "V" in formatLine, and those messages are dropped before anything is
        // written.
        if (priority == 2) {
            return;
        }
        d_2 instance = d_2.a();
        if (throwable != null) {
            // The message and the throwable's message are joined by one space, e.g. "load failed"
            // and "timeout" give "load failed timeout".
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{message, throwable.getMessage()}, 2));
            e_2.h(format, "java.lang.String.format(format, *args)");
            instance.b(formatLine(priority, tag, format));
            // h_2 throwables add url, then code and message lines from their response, before the
            // throwable itself is passed on.
            if (throwable instanceof h_2) {
                h_2 httpException = (h_2) throwable;
                y_2 httpResponse = httpException.b;
                e_2.e(httpResponse);
                instance.b(e_2.r("url: ", httpResponse.a.b_5.b));
                y_2 codeResponse = httpException.b;
                if (codeResponse != null) {
                    e_2.e(codeResponse);
                    instance.b(e_2.r("code: ", codeResponse.a.e));
                    y_2 messageResponse = httpException.b;
                    e_2.e(messageResponse);
                    instance.b(e_2.r("message: ", messageResponse.a.d));
                }
            }
            instance.c(throwable);
            return;
        }
        instance.b(formatLine(priority, tag, message));
    }

    /**
     * Example: priority 6, null tag, "oops" gives "E/???: oops". Priorities outside 2 to 7 get
     * level "?".
     */
    public final String formatLine(int priority, String tag, String message) {
        String level;
        if (tag == null) {
            tag = "???";
        }
        switch (priority) {
            case 2:
                level = "V";
                break;
            case 3:
                level = "D";
                break;
            case 4:
                level = "I";
                break;
            case 5:
                level = "W";
                break;
            case 6:
                level = "E";
                break;
            case 7:
                level = "A";
                break;
            default:
                level = "?";
                break;
        }
        return level + '/' + tag + ": " + message;
    }
}
