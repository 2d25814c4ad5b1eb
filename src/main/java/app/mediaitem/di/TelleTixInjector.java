package app.mediaitem.di;

import ru.rt.video.app.tw.tv_media_item.view.TelleTixFragment;
import app.telletix.PlayerFragment;

/**
 * The two injection entry points; TelleTixComponent implements both.
 */
public interface TelleTixInjector {
    void injectDependencies(PlayerFragment playerFragment);

    void injectFragment(TelleTixFragment telleTixFragment);
}
