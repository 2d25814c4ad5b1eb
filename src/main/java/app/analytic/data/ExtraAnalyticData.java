/*
 * Immutable extra context for an analytic event: block name, block type, item position and A/B
 * test. Every field may be null. Equality, hashing and text form cover all four fields, so two
 * instances built from equal values match in hash-based collections.
 */
package app.analytic.data;

import java.util.Objects;

import ru.rt.video.app.networkdata.data.mediaview.AbTest;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;

public final class ExtraAnalyticData {

    public final String blockName;
    public final MediaBlockType blockType;
    public final Integer itemPosition;
    public final AbTest abTest;

    /**
     * Leaves all four fields null.
     */
    public ExtraAnalyticData() {
        this(null, null, null, null);
    }

    public ExtraAnalyticData(String blockName, MediaBlockType blockType, Integer itemPosition, AbTest abTest) {
        this.blockName = blockName;
        this.blockType = blockType;
        this.itemPosition = itemPosition;
        this.abTest = abTest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtraAnalyticData)) {
            return false;
        }
        ExtraAnalyticData that = (ExtraAnalyticData) o;
        if (!Objects.equals(blockName, that.blockName)) {
            return false;
        }
        // The block type is compared by reference, not through equals.
        if (blockType != that.blockType) {
            return false;
        }
        if (!Objects.equals(itemPosition, that.itemPosition)) {
            return false;
        }
        return Objects.equals(abTest, that.abTest);
    }

    @Override
    public int hashCode() {
        // Folds the four hashes in field order with a factor of 31, counting a null field as 0.
        // For example, only itemPosition = 2 gives 0, then 0, then (0 + 2) * 31 = 62, then 62 + 0
        // = 62.
        int result = (blockName == null ? 0 : blockName.hashCode()) * 31;
        result = (result + (blockType == null ? 0 : blockType.hashCode())) * 31;
        result = (result + (itemPosition == null ? 0 : itemPosition.hashCode())) * 31;
        return result + (abTest != null ? abTest.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ExtraAnalyticData(blockName=").append(blockName).append(", blockType=")
                .append(blockType).append(", itemPosition=").append(itemPosition).append(", abTest=").append(abTest)
                .append(')').toString();
    }
}
