/*
 * Lookup tables from enum ordinals to small case numbers, so switches over MediaBlockType and
 * BannerSize can branch on plain ints.
 */
package app.tv.ui;

import ru.rt.video.app.networkdata.data.mediaview.BannerSize;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;

public final class ViewTypeSwitchMaps {
    public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$mediaview$MediaBlockType;
    public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$mediaview$BannerSize;

    static {
        // Each array is sized by values().length, so every constant's ordinal is in range.
        // Constants not assigned below stay 0, which matches no numbered case; for example,
        // SERVICE maps to 2 and SMALL maps to 4.
        int[] mediaBlockTypeMap = new int[MediaBlockType.values().length];
        mediaBlockTypeMap[MediaBlockType.CONTENT.ordinal()] = 1;
        mediaBlockTypeMap[MediaBlockType.SERVICE.ordinal()] = 2;
        mediaBlockTypeMap[MediaBlockType.CHANNELS.ordinal()] = 3;
        $SwitchMap$ru$rt$video$app$networkdata$data$mediaview$MediaBlockType = mediaBlockTypeMap;
        int[] bannerSizeMap = new int[BannerSize.values().length];
        bannerSizeMap[BannerSize.STRETCHING.ordinal()] = 1;
        bannerSizeMap[BannerSize.MEDIUM.ordinal()] = 2;
        bannerSizeMap[BannerSize.LARGE.ordinal()] = 3;
        bannerSizeMap[BannerSize.SMALL.ordinal()] = 4;
        $SwitchMap$ru$rt$video$app$networkdata$data$mediaview$BannerSize = bannerSizeMap;
    }
}
