/*
 * Serializable value holder for one program in a home-screen channel, with value equality over all
 * seven fields. title and deepLink must be non-null at construction; logo, duration, description
 * and rating may be null. hashCode and toString use the same fields in the same order as equals.
 */
package home.screen;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import app.cache.StringBuilderUtil;

import hashing.HashCombiner;

import java.io.Serializable;

public final class HomeScreenChannelProgram implements Serializable {
    private final String deepLink;
    private final String description;
    private final Integer duration;
    private final int id;
    private final String logo;
    private final String rating;
    private final String title;

    public HomeScreenChannelProgram(int id, String title, String logo, Integer duration, String description, String deepLink, String rating) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.duration = duration;
        this.description = description;
        this.deepLink = deepLink;
        this.rating = rating;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScreenChannelProgram)) {
            return false;
        }
        HomeScreenChannelProgram other = (HomeScreenChannelProgram) obj;
        return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.logo, other.logo) && Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.deepLink, other.deepLink) && Intrinsics.areEqual(this.rating, other.rating);
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Starts from id times 31 and folds in title. Each following nullable field adds 0 when
        // null, and the running value is multiplied by 31 before the next field.
        int titleHash = HashCombiner.combine(this.title, Integer.hashCode(this.id) * 31, 31);
        int ratingHash = 0;
        // Example with logo, duration and description all null: logoHash is titleHash*31,
        // durationHash is titleHash*961 and descriptionHash is titleHash*29791 before deepLink is
        // combined.
        int logoHash = (titleHash + (logo == null ? 0 : logo.hashCode())) * 31;
        int durationHash = (logoHash + (duration == null ? 0 : duration.hashCode())) * 31;
        int descriptionHash = (durationHash + (description == null ? 0 : description.hashCode())) * 31;
        int deepLinkHash = HashCombiner.combine(this.deepLink, descriptionHash, 31);
        // rating is added last with no further multiply, so a null rating leaves deepLinkHash as
        // the result.
        if (rating != null) {
            ratingHash = rating.hashCode();
        }
        return deepLinkHash + ratingHash;
    }

    public String toString() {
        StringBuilder builder = StringBuilders.create("HomeScreenChannelProgram(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", logo=");
        builder.append((Object) this.logo);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", description=");
        builder.append((Object) this.description);
        builder.append(", deepLink=");
        builder.append(this.deepLink);
        builder.append(", rating=");
        // StringBuilderUtil.appendWithSeparator receives the rating and the closing parenthesis,
        // and its return value is the finished string.
        return StringBuilderUtil.appendWithSeparator(builder, this.rating, ')');
    }
}
