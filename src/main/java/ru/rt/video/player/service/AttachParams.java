/*
 * Value object carrying what a player needs to attach to a screen: the container view, UI mode,
 * custom actions, gesture controller, preview presenter and surface type. The constructor fills
 * defaults from a bitmask before null-checking. equals, hashCode and toString cover all six
 * fields, so two instances built from equal parts compare equal.
 */
package ru.rt.video.player.service;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.video.preview.PreviewPresenter;

import java.util.List;

import player.controls.PlayerController;

import player.state.VideoViewType;

import playeractions.CustomAction;

import ui.filter.items.HashUtil;

import kotlin.collections.EmptyList;

public final class AttachParams {
    public final ViewGroup container;
    public final List<CustomAction> customActions;
    /**
     * This field and videoPreviewManager are not final, yet both feed equals and hashCode, so
     * changing one while the object sits in a hash-based collection leaves it under a stale hash.
     */
    public PlayerController playerGestureDispatcher;
    public final PlayerUiMode playerUiMode;
    public final VideoViewType surfaceType;
    public PreviewPresenter videoPreviewManager;

    public AttachParams(ViewGroup viewGroup, PlayerUiMode playerUiMode2, List list, PlayerController playerController, PreviewPresenter previewPresenter, VideoViewType videoViewType, int i) {
        // bits of i select the default values
        playerUiMode2 = (i & 2) != 0 ? PlayerUiMode.FULL : playerUiMode2;
        // Only bits 2, 4 and 32 matter; the container, controller and presenter always come from
        // the arguments. For example, i = 6 gives FULL mode and an empty action list while keeping
        // the passed surface type.
        list = (i & 4) != 0 ? EmptyList.INSTANCE : list;
        videoViewType = (i & 32) != 0 ? VideoViewType.SURFACE_VIEW : videoViewType;
        // The checks run after defaults are applied, so a null passed for a defaulted argument is
        // accepted; a null container, or a null mode, list or surface type whose bit is clear,
        // throws.
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(playerUiMode2, "playerUiMode");
        Intrinsics.checkNotNullParameter(list, "customActions");
        Intrinsics.checkNotNullParameter(videoViewType, "surfaceType");
        this.container = viewGroup;
        this.playerUiMode = playerUiMode2;
        this.customActions = list;
        this.playerGestureDispatcher = playerController;
        this.videoPreviewManager = previewPresenter;
        this.surfaceType = videoViewType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachParams)) {
            return false;
        }
        AttachParams attachParams = (AttachParams) obj;
        if (!Intrinsics.areEqual(this.container, attachParams.container) || this.playerUiMode != attachParams.playerUiMode || !Intrinsics.areEqual(this.customActions, attachParams.customActions) || !Intrinsics.areEqual(this.playerGestureDispatcher, attachParams.playerGestureDispatcher) || !Intrinsics.areEqual(this.videoPreviewManager, attachParams.videoPreviewManager) || this.surfaceType != attachParams.surfaceType) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        // Follows the usual 31-multiplier chain; the nullable controller and presenter contribute
        // 0 when absent, which keeps the hash consistent with equals.
        int hashCombine = HashUtil.hashCombine(this.customActions, (this.playerUiMode.hashCode() + (this.container.hashCode() * 31)) * 31, 31);
        PlayerController playerController = this.playerGestureDispatcher;
        int i2 = 0;
        if (playerController == null) {
            i = 0;
        } else {
            i = playerController.hashCode();
        }
        int i3 = (hashCombine + i) * 31;
        PreviewPresenter previewPresenter = this.videoPreviewManager;
        if (previewPresenter != null) {
            i2 = previewPresenter.hashCode();
        }
        return this.surfaceType.hashCode() + ((i3 + i2) * 31);
    }

    public final String toString() {
        StringBuilder a2 = text.StringBuilders.create("AttachParams(container=");
        a2.append(this.container);
        a2.append(", playerUiMode=");
        a2.append(this.playerUiMode);
        a2.append(", customActions=");
        a2.append(this.customActions);
        a2.append(", playerGestureDispatcher=");
        a2.append(this.playerGestureDispatcher);
        a2.append(", videoPreviewManager=");
        a2.append(this.videoPreviewManager);
        a2.append(", surfaceType=");
        a2.append(this.surfaceType);
        a2.append(')');
        return a2.toString();
    }
}
