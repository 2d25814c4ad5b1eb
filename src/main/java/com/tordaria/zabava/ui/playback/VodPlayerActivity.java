/*
 * Hosts playback. On a fresh start, onCreate picks one of three player setups from the launching
 * intent: karaoke, playlist or plain VOD. addPlayerFragments then puts a video fragment and a
 * player fragment into one container. The Companion builds the intents for the VOD and playlist
 * cases. onNewIntent swaps in the new intent and recreates the activity. onBackPressed looks for
 * the last fragment in the manager's list that is not a FragmentBackHandler, and only falls to the
 * default handling when that fragment is not a ToggleSource.
 */
package com.tordaria.zabava.ui.playback;

import app.mvp2.AnalyticsBrowseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.card2.ToggleSource;

import app.leanback.presenter.BaseTvActivity;

import com.tordaria.zabava.ui.playback.karaoke.view.KaraokePlayerFragment;
import com.tordaria.zabava.ui.playback.playlist.view.PlaylistPlayerFragment;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;

import app.util2.CommonUtilsKt;

import app.util3.ArgumentExtensionsKt;

import app.tv.grid.IntentUtils;

import karaoke.view.KaraokeVideoFragment;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.seasons.view.PlaylistVideoFragment;

import ru.rt.video.app.tw.R;

import v2.FragmentBackHandler;

import views.ViewInflater;

import app.video.VideoSurfaceFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class VodPlayerActivity extends BaseTvActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");

        // Topmost fragment that is not a FragmentBackHandler
        ListIterator<Fragment> listIterator = fragments.listIterator(fragments.size());
        // The walk goes backward from the end of the list and skips every FragmentBackHandler. For
        // [A, B] with B a handler, A is picked; a list of only handlers, or an empty one, leaves
        // fragment null.
        Fragment fragment;
        do {
            if (!listIterator.hasPrevious()) {
                fragment = null;
                break;
            }
            fragment = listIterator.previous();
        } while (fragment instanceof FragmentBackHandler);

        // A null fragment, or one without ToggleSource, falls back to the default back
        // behaviour.
        if (fragment instanceof ToggleSource) {
            ((ToggleSource) fragment).isEnabled();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback_activity);

        // This runs only on a fresh start, because after a restore the fragment manager brings
        // back the fragments it held, and adding them again would stack duplicates in the
        // container.
        if (savedInstanceState == null) {
            // Karaoke wins over the other setups: an intent whose karaoke id differs from -1, the
            // default given to the lookup, opens karaoke even when EXTRA_PLAYLIST is present too.
            boolean isKaraokePlayer = ArgumentExtensionsKt.getIntExtra(this, "KARAOKE_ITEM_ID_ARG", -1) != -1;
            boolean isPlaylistSeasonsSeries = getIntent().hasExtra("EXTRA_PLAYLIST");
            if (isKaraokePlayer) {
                addPlayerFragments(
                        new KaraokeVideoFragment(),
                        new KaraokePlayerFragment(),
                        "KaraokeVideoFragment",
                        "KaraokePlayerFragment"
                );
            } else if (isPlaylistSeasonsSeries) {
                PlaylistVideoFragment videoFragment = new PlaylistVideoFragment();
                ArrayList<Integer> playlistIdsExtra = getIntent().getIntegerArrayListExtra("EXTRA_PLAYLIST_IDS");
                List<Integer> preloadPlaylistIds;
                // A missing EXTRA_PLAYLIST_IDS becomes an empty list, so the player fragment
                // always receives a non-null list under EXTRA_PRELOAD_PLAYLIST_IDS.
                if (playlistIdsExtra == null) {
                    preloadPlaylistIds = null;
                } else {
                    preloadPlaylistIds = CollectionsKt.toList(playlistIdsExtra);
                }
                if (preloadPlaylistIds == null) {
                    preloadPlaylistIds = EmptyList.INSTANCE;
                }

                PlaylistPlayerFragment playerFragment = new PlaylistPlayerFragment();
                // The ids reach the player fragment through its arguments; the video fragment gets
                // none.
                ViewInflater.setArguments(playerFragment, new Pair<>("EXTRA_PRELOAD_PLAYLIST_IDS", preloadPlaylistIds));

                addPlayerFragments(videoFragment, playerFragment, "PlaylistVideoFragment", "PlaylistPlayerFragment");
            } else {
                // This is the last branch, with no karaoke id and no EXTRA_PLAYLIST, as for an
                // intent from createIntent, which sets only MEDIA_ITEM_ID_ARG.
                VideoSurfaceFragment surfaceFragment = new VideoSurfaceFragment();
                VodPlayerFragment playerFragment = new VodPlayerFragment();
                int defaultId = VideoSurfaceFragment.ZERO;
                addPlayerFragments(
                        surfaceFragment,
                        playerFragment,
                        "VodSurfaceFragment",
                        "TvVideoFragment"
                );
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before recreate so that getIntent in the recreated activity returns this
        // new intent instead of the one that first started it.
        setIntent(intent);
        recreate();
    }

    /**
     * Both fragments go into the same container, R.id.playback_fragment, in two separate
     * transactions. The replace clears whatever the container held and puts the UI fragment there.
     * The add then places the second fragment beside it without removing it. Commits apply in the
     * order made, so the replace has run before the add.
     */
    public final void addPlayerFragments(Fragment uiFragment, AnalyticsBrowseFragment analyticsFragment, String uiFragmentTag, String analyticsFragmentTag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int target = R.id.playback_fragment;
        String tag = uiFragmentTag;
        transaction.replace(target, uiFragment, tag);
        transaction.commit();

        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
        int target2 = R.id.playback_fragment;
        String tag2 = analyticsFragmentTag;

        int flags = 1;
        transaction2.add(target2, analyticsFragment, tag2);
        transaction2.commit();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Only MEDIA_ITEM_ID_ARG is set, so the activity's onCreate takes its last, plain VOD
         * branch for this intent.
         */
        public final Intent createIntent(int mediaItemId, Context context) {
            int mediaItemId2 = mediaItemId;
            Context context2 = context;
            Intent intent = IntentUtils.createIntent(context2, "context", context2, VodPlayerActivity.class);
            String first = "MEDIA_ITEM_ID_ARG";
            Integer second = mediaItemId2;
            Pair<String, ?> pair = new Pair<>(first, second);
            CommonUtilsKt.withExtras(intent, pair);
            return intent;
        }

        /**
         * EXTRA_PLAYLIST only needs to exist, because onCreate checks hasExtra and never reads its
         * value. The ids are stored as an integer list, as onCreate reads them.
         */
        public final Intent createPlaylistIntent(Context context, List<Integer> preloadPlaylistIds) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preloadPlaylistIds, "preloadPlaylistIds");
            Intent intent = new Intent(context, VodPlayerActivity.class);
            Pair[] arr = new Pair[2];

            String first = "EXTRA_PLAYLIST";
            Boolean second = true;
            Pair<String, Boolean> pair = new Pair<>(first, second);
            arr[0] = pair;

            String first2 = "EXTRA_PLAYLIST_IDS";
            // Copying into a new ArrayList gives getIntegerArrayListExtra the type it reads and
            // keeps later changes to the caller's list out of the intent.
            ArrayList<Integer> second2 = new ArrayList<>(preloadPlaylistIds);
            arr[1] = new Pair<>(first2, second2);

            CommonUtilsKt.withExtras(intent, arr);
            return intent;
        }
    }
}
