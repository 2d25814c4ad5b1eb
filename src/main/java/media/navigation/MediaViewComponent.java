/*
 * Supplies a UserMessagesRepository, a MediaNavigator and an ErrorMessageResolver to whoever holds
 * this component.
 */
package media.navigation;

import app.ui.support.ErrorMessageResolver;
import user.messages.UserMessagesRepository;

public interface MediaViewComponent {
    UserMessagesRepository getRouter();

    MediaNavigator getNavigator();

    ErrorMessageResolver getImageLoader();
}
