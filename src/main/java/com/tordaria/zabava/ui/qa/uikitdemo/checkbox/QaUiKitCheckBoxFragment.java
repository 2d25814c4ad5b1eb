/*
 * Fragment that shows the checkbox demo layout and adds no behaviour of its own.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.checkbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.tw.R;

public final class QaUiKitCheckBoxFragment extends MvpAppCompatFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.qa_uikit_checkbox_fragment, viewGroup, false);
    }
}
