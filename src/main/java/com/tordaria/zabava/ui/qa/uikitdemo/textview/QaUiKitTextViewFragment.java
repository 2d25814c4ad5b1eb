/*
 * Fragment whose whole content is the qa_uikit_textview_fragment layout handed to the base
 * constructor; it adds no behavior.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.textview;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.tw.R;

public final class QaUiKitTextViewFragment extends MvpAppCompatFragment {
    public QaUiKitTextViewFragment() {
        super(R.layout.qa_uikit_textview_fragment);
    }
}
