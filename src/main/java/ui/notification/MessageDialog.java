package ui.notification;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A plain dialog that shows one message; a click on its button dismisses it.
 */
public class MessageDialog extends Dialog {
    /** Read by click handlers before they act, so the class is initialised first. */
    public static final int INIT_MARKER = 0;

    public MessageDialog(Context context, CharSequence message) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        setContentView(textView);
    }
}
