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

    /** Builds a log action: the usual action values plus the record it shows. */
    public static final class Builder extends GuidedAction.BuilderBase<Builder> {
        private LogApiRecord record;

        public Builder(android.content.Context context) {
            super(context);
        }

        public Builder logRecord(LogApiRecord record) {
            this.record = record;
            return this;
        }

        public LogActionItem build() {
            LogActionItem item = new LogActionItem();
            applyValues(item);
            item.record = record;
            return item;
        }
    }
}
