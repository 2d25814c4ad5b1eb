/*
 * Marker action type that ProgressIndicatorStylist gives a progress-indicator row.
 */
package app.guidedactions;

import androidx.leanback.widget.GuidedAction;

public final class ProgressGuidedAction extends GuidedAction {
}
