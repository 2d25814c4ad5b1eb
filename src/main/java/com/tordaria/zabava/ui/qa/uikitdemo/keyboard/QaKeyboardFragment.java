/*
 * Inflates the keyboard demo layout, then links its on-screen KeyboardView to six edit fields in
 * the layout. Once the view exists, onViewCreated looks each field up by id and gives the array to
 * the keyboard. It then sets separate editor action listeners on the second and fourth fields.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import moxy.MvpAppCompatFragment;

import keyboarddemo.KeyboardEditorActionListener;
import keyboarddemo.ConsumingEditorActionListener;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_keyboard.KeyboardView;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;

public final class QaKeyboardFragment extends MvpAppCompatFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.qa_keyboard_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = getView();
        View view3 = null;
        // During onViewCreated, getView() returns the view just returned by onCreateView, so every
        // lookup here searches that inflated layout.
        KeyboardView keyboardView = (KeyboardView) (view2 == null ? null : view2.findViewById(R.id.keyboard1));
        // Slots 0 to 5 hold editText1 to editText6 in that order, and setInputs receives them in
        // this order.
        UiKitEditText[] uiKitEditTextArr = new UiKitEditText[6];
        View view4 = getView();
        UiKitEditText uiKitEditText = (UiKitEditText) (view4 == null ? null : view4.findViewById(R.id.editText1));
        uiKitEditTextArr[0] = uiKitEditText;
        View view5 = getView();
        UiKitEditText uiKitEditText2 = (UiKitEditText) (view5 == null ? null : view5.findViewById(R.id.editText2));
        uiKitEditTextArr[1] = uiKitEditText2;
        View view6 = getView();
        UiKitEditText uiKitEditText3 = (UiKitEditText) (view6 == null ? null : view6.findViewById(R.id.editText3));
        uiKitEditTextArr[2] = uiKitEditText3;
        View view7 = getView();
        UiKitEditText uiKitEditText4 = (UiKitEditText) (view7 == null ? null : view7.findViewById(R.id.editText4));
        uiKitEditTextArr[3] = uiKitEditText4;
        View view8 = getView();
        UiKitEditText uiKitEditText5 = (UiKitEditText) (view8 == null ? null : view8.findViewById(R.id.editText5));
        uiKitEditTextArr[4] = uiKitEditText5;
        View view9 = getView();
        UiKitEditText uiKitEditText6 = (UiKitEditText) (view9 == null ? null : view9.findViewById(R.id.editText6));
        uiKitEditTextArr[5] = uiKitEditText6;
        keyboardView.setInputs(uiKitEditTextArr);
        View view10 = getView();
        ((UiKitEditText) (view10 == null ? null : view10.findViewById(R.id.editText2))).getEditText().setOnEditorActionListener(new KeyboardEditorActionListener(this));
        View view11 = getView();
        if (view11 != null) {
            view3 = view11.findViewById(R.id.editText4);
        }
        ((UiKitEditText) view3).getEditText().setOnEditorActionListener(ConsumingEditorActionListener.INSTANCE);
    }
}
