/*
 * Handles both outcomes of loading system information for the help screen, chosen by classId. With
 * 0, the value is a Pair of SystemInfo and a Boolean, and the screen gets diagnostic rows plus
 * tech support info. With any other id, the value is a Throwable and the error is reported. Both
 * paths write only through the presenter's view state.
 */
package help;

import com.tordaria.zabava.ui.help.presenter.HelpPresenter;

import app.pinview.CoreUtilsKt;

import app.help.HelpView;

import java.util.List;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.DiagnosticInfo;
import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

public final class HelpSystemInfoConsumer implements Consumer {
    public final int classId;
    public final HelpPresenter presenter;

    public HelpSystemInfoConsumer(HelpPresenter helpPresenter, int i) {
        this.classId = i;
        this.presenter = helpPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // classId is fixed at construction, so each instance serves one role, success or error.
        switch (this.classId) {
            case 0:
                HelpPresenter helpPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(helpPresenter, "this$0");
                Pair pair = (Pair) obj;
                SystemInfo systemInfo = (SystemInfo) pair.component1();
                boolean booleanValue = ((Boolean) pair.component2()).booleanValue();
                // Builds five rows in display order: user number, home and current mrf, client IP,
                // and the session root flag rendered by String.valueOf as true or false.
                List listOf = CoreUtilsKt.listOf(new DiagnosticInfo[]{new DiagnosticInfo(helpPresenter.resourceResolver.getString(R.string.help_user_number), systemInfo.getSan()), new DiagnosticInfo(helpPresenter.resourceResolver.getString(R.string.help_home_mrf), systemInfo.getHomeMrf()), new DiagnosticInfo(helpPresenter.resourceResolver.getString(R.string.help_current_mrf), systemInfo.getCurrentMrf()), new DiagnosticInfo(helpPresenter.resourceResolver.getString(R.string.help_ip_address), systemInfo.getClientIp()), new DiagnosticInfo(helpPresenter.resourceResolver.getString(R.string.help_session_root), String.valueOf(booleanValue))});
                ((HelpView) helpPresenter.getViewState()).updateActions(listOf);
                ((HelpView) helpPresenter.getViewState()).showTechSupportInfo(systemInfo.getTechsupportInfo());
                return;
            default:
                // Clears any tech support info shown earlier before reporting the error.
                HelpPresenter helpPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(helpPresenter2, "this$0");
                ((HelpView) helpPresenter2.getViewState()).showTechSupportInfo(null);
                HelpView helpView = (HelpView) helpPresenter2.getViewState();
                Intrinsics.checkNotNullExpressionValue(obj, "it");
                // The message shown comes from the help_get_system_info_error string resource.
                helpView.onError((Throwable) obj, helpPresenter2.resourceResolver.getString(R.string.help_get_system_info_error));
                return;
        }
    }
}
