/*
 * Adds injection of a MessagingService to the push feature's component contract.
 */
package app.push.di;

import ru.rt.video.app.push.service.MessagingService;

import app.di2.PushFeatureComponent;

public interface PushComponent extends PushFeatureComponent {

    void injectMessagingService(MessagingService service);

}
