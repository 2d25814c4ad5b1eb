package app.refill;

import interactor.UserMessagesInteractor;
import media.navigation.MediaViewComponent;
import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;
import ru.rt.video.app.user_messages.view.UserMessagesFragment;
import usermessagesdi.UserMessagesModule;

/**
 * The user messages list screen's component over the media view dependencies. Each inject builds a
 * new presenter over the messages repository; the navigator is the dependencies' one. The third
 * constructor argument is the generated code's unused marker.
 */
public final class DaggerUserMessagesComponent implements UserMessagesComponent {
    public final UserMessagesModule module;
    public final MediaViewComponent dependencies;

    public DaggerUserMessagesComponent(UserMessagesModule module, MediaViewComponent dependencies, Object marker) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public void inject(UserMessagesFragment fragment) {
        fragment.navigator = dependencies.getNavigator();
        // The list's adapter, as the module's factory provides it (a new one for each screen).
        fragment.userMessagesAdapter = (ui.messages.MessagesAdapter) new app.analytics.di.MediaBlockGsonFactory(module).get();
        fragment.presenter = new UserMessagesPresenter(new UserMessagesInteractor(dependencies.getRouter()),
                dependencies.getImageLoader(), dependencies.getNavigator());
    }
}
