/*
 * Exposes the user-messages interactor and repository built by a component.
 */
package app.di6;

import interactor.UserMessagesInteractor;

import user.messages.UserMessagesRepository;

public interface ComponentApi {
    UserMessagesInteractor getUserMessagesInteractor();

    UserMessagesRepository getUserMessagesRepository();
}
