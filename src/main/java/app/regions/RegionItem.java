/*
 * One region row, holding an id, an optional letter header, a name and a mutable selection flag.
 * getItemType returns the id, which the adapter uses as the row's stable id. equals and hashCode
 * cover all four fields, so changing selected also changes the hash of an item already stored in a
 * hash-based collection.
 */
package app.regions;

import kotlin.jvm.internal.Intrinsics;

public final class RegionItem extends RegionListItem {
    public final int id;
    /**
     * May be null; the adapter then hides the letter view, and hashCode counts it as 0.
     */
    public final String alphabetLetter;
    public final String regionName;
    public boolean selected;

    public RegionItem(int id, String alphabetLetter, String regionName, boolean selected) {
        super(null);
        this.id = id;
        this.alphabetLetter = alphabetLetter;
        this.regionName = regionName;
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionItem)) return false;

        RegionItem that = (RegionItem) o;

        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.alphabetLetter, that.alphabetLetter)) return false;
        if (!Intrinsics.areEqual(this.regionName, that.regionName)) return false;
        return this.selected == that.selected;
    }

    @Override
    public int hashCode() {
        // Example: id 5, null letter, name "A" (hash 65), selected true gives 5*31=155, then
        // (155+0)*31=4805, then (4805+65)*31=150970, plus 1 for 150971.
        int result = Integer.hashCode(this.id) * 31;
        String str = this.alphabetLetter;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        int result3 = (result2 + this.regionName.hashCode()) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result3 + (selectedHash != 0 ? 1 : selectedHash);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("RegionItem(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", alphabetLetter=");
        stringBuilder.append(this.alphabetLetter);
        stringBuilder.append(", regionName=");
        stringBuilder.append(this.regionName);
        stringBuilder.append(", isSelected=");
        stringBuilder.append(this.selected);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
