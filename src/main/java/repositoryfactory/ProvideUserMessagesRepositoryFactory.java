/*
 * Each get() call takes a fresh API from apiProvider and wraps it in a new
 * UserMessagesRepositoryImpl. Two calls therefore give two separate repositories.
 */
package repositoryfactory;

import java.util.Objects;

import javax.inject.Provider;

import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;
import user.messages.UserMessagesRepository;
import user.messages.UserMessagesRepositoryImpl;
import usermessagesdi.UserMessagesModule;

/**
 * Builds the user messages repository over the feature's REST API.
 */
public final class ProvideUserMessagesRepositoryFactory implements Provider<UserMessagesRepository> {
    public final UserMessagesModule module;
    public final Provider<IUserMessagesApi> apiProvider;

    public ProvideUserMessagesRepositoryFactory(UserMessagesModule module, Provider<IUserMessagesApi> apiProvider, Object tag) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public UserMessagesRepository get() {
        // The module is only checked here, not used to build anything, so a null module makes
        // get() throw before apiProvider is asked for the API.
        Objects.requireNonNull(this.module);
        return new UserMessagesRepositoryImpl(this.apiProvider.get());
    }
}
