/*
 * Checked-change listener that copies the switch state straight into the presenter's debug setting
 * for logging HTTP request bodies: checked sets it true, unchecked sets it false.
 */
package qaview;

import android.widget.CompoundButton;

import com.tordaria.zabava.ui.qa.base.view.QaFragment;

public final class QaDebugCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QaFragment fragment;

    public QaDebugCheckedChangeListener(QaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QaFragment qaFragment = this.fragment;
        int defaultIndex = QaFragment.DEFAULT_INDEX;
        qaFragment.getPresenter().debugSettings.logHttpRequestBody.setValue(z);
    }
}
