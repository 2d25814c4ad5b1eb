package ru.rt.video.app.tw_uikit.edittext;

/**
 * Posted by UiKitEditText when editing starts: clears the pressed look of the inner EditText
 * once the press feedback has been shown.
 */
public final class PressResetRunnable implements Runnable {
    public final UiKitEditText view;

    public PressResetRunnable(UiKitEditText view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.getEditText().setPressed(false);
        this.view.getEditText().invalidate();
    }
}
