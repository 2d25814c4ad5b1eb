package app.zalnefen;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;

/**
 * Guided action that carries an index and a service dictionary item type for its handler to read
 * back.
 */
public final class ServiceTypeAction extends GuidedAction {
    public final int index;
    public final ServiceDictionaryTypeOfItem typeOfItem;

    public ServiceTypeAction(int i, ServiceDictionaryTypeOfItem serviceDictionaryTypeOfItem) {
        this.index = i;
        this.typeOfItem = serviceDictionaryTypeOfItem;
    }
}
