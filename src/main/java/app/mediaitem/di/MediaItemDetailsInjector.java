/*
 * Fills in the dependencies of the media item details fragment and of its player fragment, with
 * one method per fragment type.
 */
package app.mediaitem.di;

import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment;
import app.mediaitemdetails.PlayerFragment;

public interface MediaItemDetailsInjector {
    void injectDependencies(PlayerFragment playerFragment);

    void injectFragment(MediaItemDetailsFragment mediaItemDetailsFragment);
}
