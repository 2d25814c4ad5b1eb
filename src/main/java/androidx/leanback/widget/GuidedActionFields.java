package androidx.leanback.widget;

/**
 * Sets the GuidedAction fields that only GuidedAction.Builder writes (package-private in leanback),
 * for actions of the app's own GuidedAction subclasses that are filled field by field.
 */
public final class GuidedActionFields {

    private GuidedActionFields() {
    }

    public static void setEditable(GuidedAction action, int editable) {
        action.mEditable = editable;
    }

    public static void setInputType(GuidedAction action, int inputType) {
        action.mInputType = inputType;
    }

    public static void setDescriptionInputType(GuidedAction action, int inputType) {
        action.mDescriptionInputType = inputType;
    }

    public static void setEditInputType(GuidedAction action, int inputType) {
        action.mEditInputType = inputType;
    }

    public static void setDescriptionEditInputType(GuidedAction action, int inputType) {
        action.mDescriptionEditInputType = inputType;
    }

    /** The PF_ flags: enabled, focusable, checked, ... */
    public static void setActionFlags(GuidedAction action, int flags) {
        action.mActionFlags = flags;
    }

    public static void setCheckSetId(GuidedAction action, int checkSetId) {
        action.mCheckSetId = checkSetId;
    }

    public static void setAutofillHints(GuidedAction action, String[] hints) {
        action.mAutofillHints = hints;
    }
}
