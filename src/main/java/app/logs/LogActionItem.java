package app.logs;

import androidx.leanback.widget.GuidedAction;
import app.log.LogApiRecord;

/**
 * This class describes log action item.
 */

public final class LogActionItem extends GuidedAction {
    /**
     * Read by LogActionPresenter to choose the text colour.
     */
    public LogApiRecord record;
}
