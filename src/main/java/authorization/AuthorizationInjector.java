/*
 * Contract for filling the injectable fields of the two authorization step fragments and the
 * device-added step fragment, with AuthorizationInjectorImpl taking the values from an
 * AuthorizationComponent.
 */
package authorization;

import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment;

import app.login.DeviceAddedStepFragment;

public interface AuthorizationInjector {
    void injectStepOne(AuthorizationStepOneFragment fragment);
    void injectBaseFragment(DeviceAddedStepFragment fragment);
    void injectStepTwo(AuthorizationStepTwoFragment fragment);
}
