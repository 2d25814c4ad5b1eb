/*
 * A FrameLayout that offers each DPAD-right key event, both press and release, to an optional
 * listener before normal dispatch. If the listener's result counts as true, the event stops here.
 * Otherwise the event goes through the usual FrameLayout dispatch.
 */
package com.tordaria.zabava.ui.tvcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import app.util3.SharedUtilsKt;

public final class DPADRightFrameLayout extends FrameLayout {
    public Function0<Boolean> dpadRightClickListener;

    public DPADRightFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Both down and up events go to the listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Function0<Boolean> function0 = this.dpadRightClickListener;
            // With no listener set, null is passed to booleanOrFalse. Only a true result keeps the
            // event from super.dispatchKeyEvent.
            handled = SharedUtilsKt.booleanOrFalse(function0 == null ? null : function0.invoke());
        }
        if (!handled) {
            return super.dispatchKeyEvent(event);
        }
        return handled;
    }

    public final Function0<Boolean> getDpadRightClickListener() {
        return this.dpadRightClickListener;
    }

    public final void setDpadRightClickListener(Function0<Boolean> function0) {
        this.dpadRightClickListener = function0;
    }
}
