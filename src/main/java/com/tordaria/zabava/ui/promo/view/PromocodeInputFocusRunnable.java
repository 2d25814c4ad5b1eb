package com.tordaria.zabava.ui.promo.view;

import android.view.View;

import androidx.leanback.widget.EditTextWithProgress;

import ru.rt.video.app.tw.R;

/**
 * Posted on older platforms once the promo code step is built: gives the code field focus, which
 * those platforms do not do by themselves. Does nothing when the view is gone.
 */
public final class PromocodeInputFocusRunnable implements Runnable {
    public final ActivatePromocodeFragment fragment;

    public PromocodeInputFocusRunnable(ActivatePromocodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = this.fragment.getView();
        EditTextWithProgress input = view == null ? null : (EditTextWithProgress) view.findViewById(R.id.edit_text_with_progress);
        if (input != null) {
            input.getEditText().requestFocus();
        }
    }
}
