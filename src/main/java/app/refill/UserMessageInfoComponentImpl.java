package app.refill;

import media.navigation.MediaViewComponent;
import ru.rt.video.app.user_messages.view.UserMessageInfoFragment;

/**
 * The user message screen's component over the media view dependencies. Each inject builds a new
 * presenter; the navigator is the dependencies' one.
 */
public final class UserMessageInfoComponentImpl implements UserMessageInfoComponent {
    public final UserMessageInfoModule module;
    public final MediaViewComponent dependencies;

    public UserMessageInfoComponentImpl(UserMessageInfoModule module, MediaViewComponent dependencies) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public void inject(UserMessageInfoFragment fragment) {
        fragment.navigator = dependencies.getNavigator();
        fragment.presenter = module.providePresenter(dependencies.getRouter(), dependencies.getNavigator());
    }
}
