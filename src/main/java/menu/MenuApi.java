/*
 * Menu data calls, each an RxJava Single: an enabled flag, the menu, and the media view for one
 * target link.
 */
package menu;

import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import io.reactivex.Single;

public interface MenuApi {
    Single<Boolean> isEnabled();

    Single<MediaView> getMediaView(TargetLink.MediaView target);

    Single<MenuResponse> getMenu();
}
