package app.refill;

import media.navigation.MediaNavigator;
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter;
import user.messages.UserMessagesRepository;

/** Builds the user message screen's presenter from the messages repository and the navigator. */
public final class UserMessageInfoModule {

    public UserMessageInfoPresenter providePresenter(UserMessagesRepository repository, MediaNavigator navigator) {
        return new UserMessageInfoPresenter(repository, navigator);
    }
}
