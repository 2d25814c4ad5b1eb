/*
 * Assembles the display texts of one media item card from a MediaItemFullInfo: a name, a subtitle
 * of countries, year, asset qualities and a dimmed age rating, a bulleted body line, a description
 * made of short text plus formatted ratings, a logo, and discount text and icon taken from a
 * purchase option. Companion.create reads each piece from the info object, builds it with
 * spannable or plain builders and passes all seven into the constructor in a fixed order. The
 * fields are final once set, and equals, hashCode and toString all walk the same seven fields in
 * the same order.
 */
package app.mediaitem;

import android.content.Context;
import text.StringBuilders;
import android.text.SpannableStringBuilder;

import app.cache.StringBuilderUtil;
import collections.CollectionUtils;
import hashing.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.AssetQualityMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import spans.ColorSpan;
import app.ui.support.RatingsFormatter;
import app.ui.utils.UiUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Ratings;
import ru.rt.video.app.tw.R;

/**
 * Name and logo must be non-null; the constructor accepts null for subtitle, body, description and
 * both purchase strings.
 */
public final class MediaItemDescription {
    /**
     * Single shared Companion holding the create factory; it keeps no state, so one instance
     * serves every call.
     */
    public static final Companion companion = new Companion(null);
    public final String body;
    public final CharSequence description;
    public final String logo;
    public final String name;
    public final String purchaseDescriptionIcon;
    public final String purchaseDescriptionText;
    public final SpannableStringBuilder subtitle;

    /**
     * Arguments arrive in the order name, subtitle, body, description, logo, purchase text,
     * purchase icon; a null name or logo makes the Kotlin null check throw before any field is
     * set.
     */
    public MediaItemDescription(String str, SpannableStringBuilder spannableStringBuilder, String str2, CharSequence charSequence, String str3, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str3, "logo");
        this.name = str;
        this.subtitle = spannableStringBuilder;
        this.body = str2;
        this.description = charSequence;
        this.logo = str3;
        this.purchaseDescriptionText = str4;
        this.purchaseDescriptionIcon = str5;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemDescription)) {
            return false;
        }
        MediaItemDescription mediaItemDescription = (MediaItemDescription) obj;
        if (!Intrinsics.areEqual(this.name, mediaItemDescription.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, mediaItemDescription.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, mediaItemDescription.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, mediaItemDescription.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, mediaItemDescription.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseDescriptionText, mediaItemDescription.purchaseDescriptionText)) {
            return false;
        }
        if (Intrinsics.areEqual(this.purchaseDescriptionIcon, mediaItemDescription.purchaseDescriptionIcon)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields into one value with a multiplier of 31 at each step, following the
        // equals order; body and logo go through HashCombiner.combine, and a null purchase text or
        // icon adds 0 instead of its hash.
        int hashCode = (this.subtitle.hashCode() + this.name.hashCode() * 31) * 31;
        int hashCode2 = HashCombiner.combine(this.body, hashCode, 31);
        int hashCode22 = (this.description.hashCode() + hashCode2) * 31;
        int hashCode3 = HashCombiner.combine(this.logo, hashCode22, 31);
        String str2 = this.purchaseDescriptionText;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.purchaseDescriptionIcon;
        return hashCode4 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists every field as name=value pairs in constructor order, passing ')' to
        // StringBuilderUtil.appendWithSeparator together with the icon.
        StringBuilder sb = StringBuilders.create("MediaItemDescription(name=");
        sb.append(this.name);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", purchaseDescriptionText=");
        sb.append(this.purchaseDescriptionText);
        sb.append(", purchaseDescriptionIcon=");
        return StringBuilderUtil.appendWithSeparator(sb, this.purchaseDescriptionIcon, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Builds every text from one MediaItemFullInfo; the context supplies the dim color
         * attribute, the minutes plural and the ratings formatting. A null year or age level name
         * makes the checks below throw, and getAgeLevel() is dereferenced directly.
         */
        public final MediaItemDescription create(Context context, MediaItemFullInfo mediaItemFullInfo) {
            String str;
            String name2 = mediaItemFullInfo.getName();
            List<String> countries = mediaItemFullInfo.getCountries();
            String year = mediaItemFullInfo.getYear();
            String name3 = mediaItemFullInfo.getAgeLevel().getName();
            Collection contentAssets = mediaItemFullInfo.getAssets().getContentAssets();
            Intrinsics.checkNotNullParameter(year, "year");
            Intrinsics.checkNotNullParameter(name3, "age");
            // Title line: countries, year, asset qualities and age rating separated by spaces
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // A null country list adds nothing; several countries are joined with three spaces, so
            // RU and FR give "RU   FR".
            if (countries != null) {
                spannableStringBuilder.append(CollectionUtils.joinToString(countries, "   ", null, null, 0, null, null, 62));
            }
            // Three spaces go in only when text already precedes, so the subtitle never begins
            // with a gap; with no countries, year 2020 gives just "2020".
            if (year.length() > 0) {
                if (spannableStringBuilder.length() != 0) {
                    spannableStringBuilder.append("   ");
                }
                spannableStringBuilder.append(year);
            }
            if (!(contentAssets == null || contentAssets.isEmpty()) && spannableStringBuilder.length() != 0) {
                spannableStringBuilder.append("   ");
                spannableStringBuilder.append(CollectionUtils.joinToString(contentAssets, "   ", null, null, 0, null, AssetQualityMapper.INSTANCE, 30));
            }
            // The age is appended last so that the span, which counts back name3.length()
            // characters from the end, lands exactly on it: for "RU   2020   16+" (15 chars) it
            // covers 12 to 15, and an empty age gives a zero-length span at the end.
            if (name3.length() > 0) {
                if (spannableStringBuilder.length() != 0) {
                    spannableStringBuilder.append("   ");
                }
                spannableStringBuilder.append(name3);
            }
            // The trailing age rating gets a dimmed color
            spannableStringBuilder.setSpan(new ColorSpan(UiUtilsKt.getAttrColor(context, R.color.white_30), false, 2), spannableStringBuilder.length() - name3.length(), spannableStringBuilder.length(), 33);
            // The body line re-reads countries, year and age from the info and adds the duration;
            // it ends up as a plain String without spans.
            List<String> countries2 = mediaItemFullInfo.getCountries();
            String year2 = mediaItemFullInfo.getYear();
            String name4 = mediaItemFullInfo.getAgeLevel().getName();
            int duration = mediaItemFullInfo.getDuration();
            Intrinsics.checkNotNullParameter(year2, "year");
            Intrinsics.checkNotNullParameter(name4, "age");
            // Body line: country, year, duration and age rating joined with bullets
            StringBuilder sb = new StringBuilder();
            // Only the value CollectionUtils.elementOrNull yields from the countries is used; a
            // null list or null result becomes an empty string and the country is left out.
            if (countries2 == null) {
                str = null;
            } else {
                str = CollectionUtils.elementOrNull(countries2);
            }
            if (str == null) {
                str = "";
            }
            if (str.length() > 0) {
                sb.append(str);
            } else if (sb.length() > 0 && str.length() > 0) {
                sb.append(" • ");
            }
            // A bullet is added only when text precedes it and the next part is non-empty, so
            // the line never starts or ends with a separator. Example: country "RU", year "2020",
            // duration 5400, age "16+" give "RU • 2020 • <plural text for 90> • 16+".
            if (sb.length() > 0 && year2.length() > 0) {
                sb.append(" • ");
            }
            if (year2.length() > 0) {
                sb.append(year2);
            } else if (sb.length() > 0 && year2.length() > 0) {
                sb.append(" • ");
            }
            // A bullet precedes the duration only when the duration is non-zero and earlier text
            // exists.
            if (sb.length() > 0 && duration != 0) {
                sb.append(" • ");
            }
            // Integer division by 60 drops the remainder, so 150 gives 2; both the plural form and
            // the number formatted into it use that quotient.
            int i = duration / 60;
            String quantityString = context.getResources().getQuantityString(R.plurals.minutes_in_subtitle, i, new Object[]{Integer.valueOf(i)});
            Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQuantityString(R.plurals.minutes_in_subtitle, currentDuration, currentDuration)");
            if (duration != 0) {
                sb.append(quantityString);
            } else if (sb.length() > 0 && duration != 0) {
                sb.append(" • ");
            }
            // A bullet before the age needs both earlier text and a non-empty age, the same rule
            // used for year and duration.
            if (sb.length() > 0) {
                if (name4.length() > 0) {
                    sb.append(" • ");
                }
            }
            if (name4.length() > 0) {
                sb.append(name4);
            } else if (sb.length() > 0 && name4.length() > 0) {
                sb.append(" • ");
            }
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
            // The short description, if present, is followed by a blank line and then the
            // formatted ratings; without it the description holds only the ratings text.
            String shortDescription = mediaItemFullInfo.getShortDescription();
            Ratings ratings = mediaItemFullInfo.getRatings();
            SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();
            if (shortDescription != null) {
                descriptionBuilder.append(shortDescription);
                descriptionBuilder.append("\n\n");
            }
            RatingsFormatter ratingsFormatter = RatingsFormatter.instance;
            // The check throws when the info carries no ratings; otherwise the formatted ratings
            // are always appended.
            Intrinsics.checkNotNullParameter(ratings, "ratings");
            descriptionBuilder.append(ratingsFormatter.formatRatings(context, null, ratings));
            String logo = mediaItemFullInfo.getLogo();
            ArrayList<PurchaseOption> purchaseOptions = mediaItemFullInfo.getPurchaseOptions();
            PurchaseOption option;
            String discountDescription;
            // Discount text comes from the option CollectionUtils.firstOrNull returns; a null
            // options list or null result leaves it null.
            if (purchaseOptions != null && (option = CollectionUtils.firstOrNull(purchaseOptions)) != null) {
                discountDescription = option.getDiscountDescription();
            } else {
                discountDescription = null;
            }
            ArrayList<PurchaseOption> purchaseOptions2 = mediaItemFullInfo.getPurchaseOptions();
            PurchaseOption option2;
            String str2;
            // The discount icon is read from the same option through a second getPurchaseOptions
            // call, with the same null fallbacks.
            if (purchaseOptions2 != null && (option2 = CollectionUtils.firstOrNull(purchaseOptions2)) != null) {
                str2 = option2.getIconDiscount();
            } else {
                str2 = null;
            }
            // getLogo() is passed on unchecked here, so a null logo makes the constructor throw.
            return new MediaItemDescription(name2, spannableStringBuilder, sb2, descriptionBuilder, logo, discountDescription, str2);
        }
    }
}
