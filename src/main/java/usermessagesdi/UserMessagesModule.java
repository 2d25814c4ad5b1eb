package usermessagesdi;

/**
 * The user messages feature's Dagger module. It holds no state: the provider factories that
 * receive it build the feature's presenters and sources themselves.
 */
public final class UserMessagesModule {
}
