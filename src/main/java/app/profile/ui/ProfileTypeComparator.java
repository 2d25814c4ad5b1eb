/*
 * Orders Profile objects by their type through CoreUtilsKt.compareNullable. ProfilesListConsumer
 * uses it to sort the loaded profile cards.
 */
package app.profile.ui;

import app.pinview.CoreUtilsKt;

import java.util.Comparator;

import ru.rt.video.app.networkdata.data.Profile;

public final class ProfileTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return CoreUtilsKt.compareNullable(((Profile) obj).getType(), ((Profile) obj2).getType());
    }
}
