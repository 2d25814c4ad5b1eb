/*
 * Inflates the radio button demo layout and attaches a checked-change listener to both its
 * vertical and horizontal radio groups. Each listener receives the affected button and passes that
 * button's text to showToast, so every change shows a toast with the label of the button involved.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.radiobutton;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.toast.ToastHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.radiobutton.UIKitRadioButton;
import ru.rt.video.app.uikit.radiobutton.UiKitRadioGroup;

import kotlin.Unit;

public final class QaUiKitRadioButtonFragment extends MvpAppCompatFragment {
    // Shows the given text as a toast in the fragment's context.
    public static final void showToast(QaUiKitRadioButtonFragment fragment, String text) {
        ToastHelper.ToastFactory companion = ToastHelper.factory;
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while the fragment is attached.
        Context context = fragment.requireContext();
        companion.makeToast(context, text).show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.qa_uikit_radiobutton_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = getView();
        View view3 = null;
        // A local class extending Kotlin's Lambda stands in for a two-argument Kotlin function,
        // taking the button and its checked state.
        final class VerticalCheckedListener extends Lambda implements Function2 {
            public VerticalCheckedListener() {
                // The value 2 is the function's arity and matches Function2.
                super(2);
            }

            @Override
            public Object invoke(Object button, Object checked) {
                UIKitRadioButton radioButton = (UIKitRadioButton) button;
                QaUiKitRadioButtonFragment.showToast(QaUiKitRadioButtonFragment.this, radioButton.getText());
                // The group expects a Kotlin function that returns Unit, so the listener returns
                // Unit.INSTANCE instead of null.
                return Unit.INSTANCE;
            }
        }
        ((UiKitRadioGroup) (view2 == null ? null : view2.findViewById(R.id.radioGroupVertical))).setOnCheckedChangeListener(new VerticalCheckedListener());
        View view4 = getView();
        // This class behaves the same as the vertical listener and is declared separately only to
        // attach it to the horizontal group.
        final class HorizontalCheckedListener extends Lambda implements Function2 {
            public HorizontalCheckedListener() {
                super(2);
            }

            @Override
            public Object invoke(Object button, Object checked) {
                UIKitRadioButton radioButton = (UIKitRadioButton) button;
                QaUiKitRadioButtonFragment.showToast(QaUiKitRadioButtonFragment.this, radioButton.getText());
                return Unit.INSTANCE;
            }
        }
        if (view4 != null) {
            view3 = view4.findViewById(R.id.radioGroupHorizontal);
        }
        ((UiKitRadioGroup) view3).setOnCheckedChangeListener(new HorizontalCheckedListener());
    }
}
