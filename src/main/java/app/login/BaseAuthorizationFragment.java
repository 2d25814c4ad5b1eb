/*
 * Base fragment for authorization screens. It implements the device-added step by resetting its
 * own state and then showing a DeviceAddedStepFragment through the fragment manager.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

import app.ui.support.MediaItemUiHelper;

import app.mvp2.ActionListFragment;

public abstract class BaseAuthorizationFragment extends ActionListFragment implements AuthorizationBaseView {
    @Override
    public void showDeviceAddedStep() {
        // resetState runs before the new fragment is shown. requireFragmentManager throws if this
        // fragment is not attached to a manager.
        resetState();
        FragmentManager fragmentManager = requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireFragmentManager()");
        MediaItemUiHelper.showFragment$default(fragmentManager, new DeviceAddedStepFragment(), 0, 4);
    }
}
