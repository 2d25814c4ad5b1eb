/*
 * A leanback guided-action row for one TV programme that holds its programme data beside the
 * standard values; the row presenter reads that data to draw the programme row. Rows are made
 * through the full constructor or EpgGuidedActionBuilder.
 */
package app.channelactions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.EpgData;

public final class EpgAction extends GuidedAction {

    /**
     * Null after the empty constructor until it is set; getEpgData throws on null.
     */
    public EpgData epgData;

    public EpgAction() {
    }

    /** A programme row: its id, name, description and programme data. */
    public EpgAction(long id, CharSequence title, CharSequence description, EpgData epgData) {
        setId(id);
        setTitle(title);
        setDescription(description);
        this.epgData = epgData;
    }

    public final EpgData getEpgData() {
        EpgData epgData = this.epgData;
        if (epgData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgData");
            throw null;
        }
        return epgData;
    }

    /**
     * Builds a programme row: the usual guided-action values plus its programme data.
     */
    public static final class EpgGuidedActionBuilder extends GuidedAction.BuilderBase<EpgGuidedActionBuilder> {
        private EpgData epgData;

        public EpgGuidedActionBuilder(Context context) {
            super(context);
        }

        public EpgGuidedActionBuilder epgData(EpgData epgData) {
            this.epgData = epgData;
            return this;
        }

        public EpgAction build() {
            EpgAction action = new EpgAction();
            // A builder that never had epgData called yields an action whose getEpgData throws.
            applyValues(action);
            action.epgData = epgData;
            return action;
        }
    }
}
