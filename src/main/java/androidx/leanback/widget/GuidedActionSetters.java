package androidx.leanback.widget;

/**
 * Sets the GuidedAction values that only its builder can set otherwise, for actions the app
 * creates directly.
 */
public final class GuidedActionSetters {
    private GuidedActionSetters() {
    }

    public static void setCheckSetId(GuidedAction action, int checkSetId) {
        action.mCheckSetId = checkSetId;
    }

    public static void setEditInputType(GuidedAction action, int inputType) {
        action.mEditInputType = inputType;
    }

    public static void setDescriptionEditInputType(GuidedAction action, int inputType) {
        action.mDescriptionEditInputType = inputType;
    }
}
