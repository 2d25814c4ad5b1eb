/*
 * Holds the three texts of a program's detail block, and fromEpg builds them from an Epg. The name
 * is kept as is, and the subtitle joins the time range, an optional genre and the age level, with
 * only the age level tinted. A null description becomes empty.
 */
package epg.details.view;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.util2.CommonUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.tw.R;

import spans.ColorSpan;

import app.ui.utils.UiUtilsKt;

public final class EpgDescription {

    /**
     * A null name throws at once; subtitle and description are stored unchecked.
     */
    public EpgDescription(String name, SpannableStringBuilder subtitle, String description) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
    }

    public static final EpgDescription fromEpg(Context context, Epg epg, String genre) {
        String name = epg.getName();
        // Both ends are formatted as hours and minutes, for example "10:00 - 11:30".
        String timeRange = CommonUtilsKt.formatDate(epg.getStartTime(), "HH:mm") + " - " + CommonUtilsKt.formatDate(epg.getEndTime(), "HH:mm");
        String ageLevel = epg.getAgeLevel().getName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(Intrinsics.stringPlus(timeRange, "   "));
        // A blank genre (empty or whitespace only) is left out together with its three-space
        // separator.
        if (!StringsKt.isBlank(genre)) {
            spannableStringBuilder.append(Intrinsics.stringPlus(genre, "   "));
        }
        spannableStringBuilder.append(ageLevel);
        // The span starts where ageLevel begins, so only the age level is tinted. "10:00 - 11:30
        // " is 16 chars, "Drama   " brings it to 24, and "16+" ends at 27, giving a span of
        // 24..27. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
        // take the span.
        spannableStringBuilder.setSpan(new ColorSpan(UiUtilsKt.getAttrColor(context, R.color.white_30), false, 2), spannableStringBuilder.length() - ageLevel.length(), spannableStringBuilder.length(), 33);
        String description = epg.getDescription();
        if (description == null) {
            description = "";
        }
        return new EpgDescription(name, spannableStringBuilder, description);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgDescription)) {
            return false;
        }
        EpgDescription epgDescription = (EpgDescription) obj;
        if (!Intrinsics.areEqual(this.name, epgDescription.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, epgDescription.subtitle)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, epgDescription.description);
    }

    public int hashCode() {
        // Works out to (name * 31 + subtitle) * 31 + description, the usual 31-based mix over the
        // three fields in declaration order.
        return this.description.hashCode() + ((this.subtitle.hashCode() + (this.name.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("EpgDescription(name=");
        builder.append(this.name);
        builder.append(", subtitle=");
        builder.append((Object) this.subtitle);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(')');
        return builder.toString();
    }

    public final String name;
    public final SpannableStringBuilder subtitle;
    public final String description;
}
