/*
 * Declares the channel API, reload contract and PIN-code service for a feature.
 */
package app.component2;

import app.api.ChannelApi;

import app.common.contracts.Reloadable;

import app.pincode.PinCodeService;

public interface FeatureComponent {

    ChannelApi getChannelApi();

    Reloadable getReloadable();

    PinCodeService getPinCodeService();

}
