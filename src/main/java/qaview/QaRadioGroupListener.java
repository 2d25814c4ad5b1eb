/*
 * Radio group listener shared by two groups, with the behaviour picked by the action id. For id 0
 * it enables the custom server URL field only while useCustomServer is checked. Any other id
 * stores the payments server name that matches the checked button in the presenter's debug
 * settings.
 */
package qaview;

import android.widget.RadioGroup;

import com.tordaria.zabava.ui.qa.base.presenter.QaPresenter;
import com.tordaria.zabava.ui.qa.base.view.QaFragment;

import ru.rt.video.app.tw.R;

public final class QaRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final int actionId;
    public final QaFragment fragment;

    public QaRadioGroupListener(QaFragment qaFragment, int i) {
        this.actionId = i;
        this.fragment = qaFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int action = this.actionId;
        String str = null;
        if (action != 0) {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            QaPresenter presenter = qaFragment.getPresenter();
            // Unknown ids, such as the -1 a RadioGroup reports when cleared, leave str null and
            // fall back to the production name below.
            if (checkedId == R.id.useProdPaymentsServer) {
                str = presenter.appSettings.getString(R.string.paymentsServerName_prod);
            } else if (checkedId == R.id.useTestPaymentsServer) {
                str = presenter.appSettings.getString(R.string.paymentsServerName_test);
            } else if (checkedId == R.id.useEmulatorPaymentsServer) {
                str = presenter.appSettings.getString(R.string.paymentsServerName_emulator);
            }
            if (str == null) {
                str = presenter.appSettings.getString(R.string.paymentsServerName_prod);
            }
            // Written on every change, even when the value equals the current one.
            presenter.debugSettings.paymentsServerUrl.setValue(str);
        } else {
            QaFragment qaFragment = this.fragment;
            int defaultIndex = QaFragment.DEFAULT_INDEX;
            ((QaView) qaFragment.getPresenter().getViewState()).setCustomServerUrlViewEnabledState(checkedId == R.id.useCustomServer);
        }
    }
}
