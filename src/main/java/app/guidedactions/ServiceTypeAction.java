/*
 * GuidedAction that also carries an index and a service dictionary type item, both fixed at
 * construction.
 */
package app.guidedactions;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionSetters;

import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;

public final class ServiceTypeAction extends GuidedAction {
    public final int index;
    public final ServiceDictionaryTypeOfItem typeOfItem;

    public ServiceTypeAction(int i, ServiceDictionaryTypeOfItem serviceDictionaryTypeOfItem) {
        this.index = i;
        this.typeOfItem = serviceDictionaryTypeOfItem;
    }

    /**
     * Each setter forwards to GuidedActionSetters with this action, so these properties can be set
     * through instance methods.
     */
    public void setCheckSetId(int checkSetId) {
        GuidedActionSetters.setCheckSetId(this, checkSetId);
    }

    public void setEditInputType(int inputType) {
        GuidedActionSetters.setEditInputType(this, inputType);
    }

    public void setDescriptionEditInputType(int inputType) {
        GuidedActionSetters.setDescriptionEditInputType(this, inputType);
    }
}
