/*
 * Callback told which service item's entry was clicked.
 */
package app.listener;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public interface ServiceItemListener {
    void onServiceItemClick(TargetLink.ServiceItem serviceItem);
}
