/*
 * Immutable value holding a season position, a series position and a flag for setting episodes to
 * an adapter. Equality requires all three fields to match, and hashCode is built from the same
 * three fields, so equal values always hash alike.
 */
package app.mediaitem.ui;

import text.StringBuilders;

import text.StringBuilders;

import hashing.HashUtils;

public final class SeasonAndSeriesPosition {
    public final int seasonPosition;
    public final int seriesPosition;
    public final boolean shouldSetEpisodesToAdapter;

    public SeasonAndSeriesPosition(int seasonPosition, int seriesPosition, boolean shouldSetEpisodesToAdapter) {
        this.seasonPosition = seasonPosition;
        this.seriesPosition = seriesPosition;
        this.shouldSetEpisodesToAdapter = shouldSetEpisodesToAdapter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonAndSeriesPosition)) {
            return false;
        }
        SeasonAndSeriesPosition seasonAndSeriesPosition = (SeasonAndSeriesPosition) obj;
        // The positions are plain ints, so no null handling is needed.
        if (this.seasonPosition != seasonAndSeriesPosition.seasonPosition) {
            return false;
        }
        if (this.seriesPosition != seasonAndSeriesPosition.seriesPosition) {
            return false;
        }
        // The flag must also match: the same positions with different flags are not equal.
        if (this.shouldSetEpisodesToAdapter == seasonAndSeriesPosition.shouldSetEpisodesToAdapter) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashUtils.combine receives seriesPosition, the season's hash times 31, and 31.
        // Integer.hashCode returns the int itself, so season 2 contributes 62.
        int hash = HashUtils.combine(this.seriesPosition, Integer.hashCode(this.seasonPosition) * 31, 31);
        // The flag adds 1 when true and 0 when false, so two values differing only in the flag
        // hash one apart.
        int flagHash = this.shouldSetEpisodesToAdapter ? 1 : 0;
        return hash + flagHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("SeasonAndSeriesPosition(seasonPosition=");
        builder.append(this.seasonPosition);
        builder.append(", seriesPosition=");
        builder.append(this.seriesPosition);
        builder.append(", shouldSetEpisodesToAdapter=");
        // The builder, the flag and the closing parenthesis go to StringBuilders.appendAndBuild,
        // and its result is returned as the text.
        return StringBuilders.appendAndBuild(builder, this.shouldSetEpisodesToAdapter, ')');
    }
}
