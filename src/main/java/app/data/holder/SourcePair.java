/*
 * Holds a PrimaryData and a SecondaryData together in final fields so they can be passed as one
 * value; neither is null-checked.
 */
package app.data.holder;

import en.PrimaryData;
import en.SecondaryData;

public final class SourcePair {
    public final PrimaryData primaryData;
    public final SecondaryData secondaryData;

    public SourcePair(PrimaryData primaryData, SecondaryData secondaryData) {
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }
}
