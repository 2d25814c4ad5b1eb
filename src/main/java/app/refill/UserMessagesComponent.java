package app.refill;

import ru.rt.video.app.user_messages.view.UserMessagesFragment;

/** The user messages list screen's component: it fills the fragment's navigator and presenter. */
public interface UserMessagesComponent {
    void inject(UserMessagesFragment fragment);
}
