/*
 * Provider whose get builds a fresh UserMessagesInteractor on each call, over whatever repository
 * repositoryProvider returns at that moment; the module is only checked, never called.
 */
package factories;

import interactor.UserMessagesInteractor;

import java.util.Objects;

import javax.inject.Provider;

import user.messages.UserMessagesRepository;
import usermessagesdi.UserMessagesModule;

/**
 * Builds the user messages interactor over the feature's repository.
 */
public final class ProvideUserMessagesInteractorFactory implements Provider<UserMessagesInteractor> {
    public final UserMessagesModule module;
    public final Provider<UserMessagesRepository> repositoryProvider;

    public ProvideUserMessagesInteractorFactory(UserMessagesModule module, Provider<UserMessagesRepository> repositoryProvider, Object tag) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UserMessagesInteractor get() {
        // A null module makes get throw NullPointerException before the repository is requested.
        Objects.requireNonNull(this.module);
        return new UserMessagesInteractor(this.repositoryProvider.get());
    }
}
