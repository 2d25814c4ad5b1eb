/*
 * Builds, once in the static initializer, a lookup table from ContentType ordinals to case numbers
 * 1 to 7 for seven listed constants, and publishes it through the public array field.
 */
package app.contenttype;

import ru.rt.video.app.networkdata.data.ContentType;

/**
 * Content Type Mapping util
 */
public final class ContentTypeMapping {
    public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$ContentType;

    static {
        // Sized to all constants, so any constant not listed below keeps 0.
        int[] mapping = new int[ContentType.values().length];
        mapping[ContentType.MEDIA_ITEM.ordinal()] = 1;
        mapping[ContentType.CHANNEL.ordinal()] = 2;
        mapping[ContentType.EPG.ordinal()] = 3;
        mapping[ContentType.KARAOKE_ITEM.ordinal()] = 4;
        mapping[ContentType.SERVICE.ordinal()] = 5;
        mapping[ContentType.REFILL_ACCOUNT.ordinal()] = 6;
        mapping[ContentType.COLLECTION.ordinal()] = 7;
        $SwitchMap$ru$rt$video$app$networkdata$data$ContentType = mapping;
    }
}
