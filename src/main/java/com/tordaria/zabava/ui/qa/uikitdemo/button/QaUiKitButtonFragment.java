/*
 * Fragment that passes its button demo layout to the superclass constructor, which inflates it as
 * its view.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.button;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.tw.R;

public final class QaUiKitButtonFragment extends MvpAppCompatFragment {
    public QaUiKitButtonFragment() {
        super(R.layout.qa_uikit_button_fragment);
    }
}
