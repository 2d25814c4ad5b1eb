/*
 * Builds player setting actions from Android resources. aspectRatioAction gives three unchecked
 * options whose ids are AspectRatio ordinals. bitrateAction turns a list of PlaybackConfig into
 * one option per config, with the option's id set to its position, its label either an automatic
 * title or a formatted video height, and its check set where its height equals that of the
 * selected config.
 */
package app.player.settings;

import android.content.Context;

import app.error3.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ads.player.PlaybackConfig;
import ads.player.SelectionMode;

import app.playback.ResourceUtils;

import ru.rt.video.app.tw.R;

public final class PlayerSettingActionsKt {
    public static final AspectRatioSettingAction aspectRatioAction(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String stringResource = ResourceUtils.getStringResource(context, (int) R.string.player_aspect_ratio, "context.resources.getString(R.string.player_aspect_ratio)");
        // Mask 12 makes each option start unchecked with value -1. Since the ids are enum
        // ordinals, reordering AspectRatio changes them.
        AspectRatioSettingAction aspectRatioSettingAction = new AspectRatioSettingAction(stringResource, kotlin.collections.CollectionsKt.listOf(new PlayerSettingValue[]{new PlayerSettingValue((long) AspectRatio.ASPECT_RATIO_AUTO.ordinal(), ResourceUtils.getStringResource(context, (int) R.string.auto, "context.resources.getString(R.string.auto)"), false, 0, 12), new PlayerSettingValue((long) AspectRatio.ASPECT_RATIO_16_9.ordinal(), ResourceUtils.getStringResource(context, (int) R.string.ration_16_to_9, "context.resources.getString(R.string.ration_16_to_9)"), false, 0, 12), new PlayerSettingValue((long) AspectRatio.ASPECT_RATIO_4_3.ordinal(), ResourceUtils.getStringResource(context, (int) R.string.ratio_4_to_3, "context.resources.getString(R.string.ratio_4_to_3)"), false, 0, 12)}));
        return aspectRatioSettingAction;
    }

    public static final BitrateSettingAction bitrateAction(Context context, int actionTitleResId, PlaybackConfig selectedConfig, List<? extends PlaybackConfig> configs) {
        String actionTitle = context.getString(actionTitleResId);
        Intrinsics.checkNotNullExpressionValue(actionTitle, "context.getString(actionTitleResId)");
        // Presizes the list to the size of configs, or to 10 when configs is not a Collection.
        ArrayList<PlayerSettingValue> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(configs, 10));
        int index = 0;
        for (Object obj : configs) {
            int nextIndex = index + 1;
            // Guards the position counter: if it wraps negative after Integer.MAX_VALUE entries,
            // iteration stops with an exception.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PlaybackConfig playbackConfig = (PlaybackConfig) obj;
            String name;
            // Auto-mode configs get a fixed label, and every other config passes its video height,
            // such as 720, as the format argument of the manual title.
            if (playbackConfig.getMode() == SelectionMode.AUTO) {
                name = ResourceUtils.getStringResource(context, R.string.bitrate_auto_title, "{\n            context.resources.getString(R.string.bitrate_auto_title)\n        }");
            } else {
                name = context.getResources().getString(R.string.bitrate_manual_title, Integer.valueOf(playbackConfig.getVideoHeight()));
                Intrinsics.checkNotNullExpressionValue(name, "{\n            context.resources.getString(R.string.bitrate_manual_title, bitrate.videoHeight)\n        }");
            }
            // The check compares heights only, so every config with the selected height is
            // checked, including an auto config that shares it. The value keeps the height for
            // selectBitrate and getCheckedValue.
            arrayList.add(new PlayerSettingValue((long) index, name, selectedConfig.getVideoHeight() == playbackConfig.getVideoHeight(), playbackConfig.getVideoHeight()));
            index = nextIndex;
        }
        BitrateSettingAction bitrateSettingAction = new BitrateSettingAction(actionTitle, arrayList);
        return bitrateSettingAction;
    }
}
