package menu;

import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import vk.p_2;

/**
 * Menu data source: a feature flag, a media view for one target, and the menu itself.
 */
public interface MenuApi {
    p_2<Boolean> isEnabled();

    p_2<MediaView> getMediaView(TargetLink.MediaView target);

    p_2<MenuResponse> getMenu();
}
