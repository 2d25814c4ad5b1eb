package app.refill;

import ru.rt.video.app.user_messages.view.UserMessageInfoFragment;

/** The user message screen's component: it fills the fragment's navigator and presenter. */
public interface UserMessageInfoComponent {

    void inject(UserMessageInfoFragment fragment);
}
