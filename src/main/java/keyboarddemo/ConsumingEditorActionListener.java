/*
 * Editor action listener that reports every action as handled, so the text field's own default
 * handling is skipped; it keeps no state, so one INSTANCE can be shared.
 */
package keyboarddemo;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tordaria.zabava.ui.qa.uikitdemo.keyboard.QaKeyboardFragment;

public final class ConsumingEditorActionListener implements TextView.OnEditorActionListener {

    public static final ConsumingEditorActionListener INSTANCE = new ConsumingEditorActionListener();

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int defaultValue = QaKeyboardFragment.DEFAULT_VALUE;
        return true;
    }
}
