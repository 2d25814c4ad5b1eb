package app.ui.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tordaria.zabava.ui.playback.vod.view.ChooseSeasonsAndEpisodesFragment;

import views.ViewInflater;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the season and episode chooser for one media item as a dialog, unless the activity is
 * going away or already shows the chooser. The media item id travels as the ARG_MEDIA_ITEM_ID
 * argument, and the target fragment is set with request code 0 before the router shows the dialog.
 */
public final class ShowEpisodesRunnable implements Runnable {
  public final ScreenRouter host;
  public final int mediaItemId;
  public final Fragment targetFragment;
  public final ScreenRouter router;

  public ShowEpisodesRunnable(ScreenRouter screenRouter, int i, Fragment fragment,
      ScreenRouter screenRouter2) {
    this.host = screenRouter;
    this.mediaItemId = i;
    this.targetFragment = fragment;
    this.router = screenRouter2;
  }

  @Override
  public final void run() {
    FragmentActivity activity = this.host.getActivity();
    // Stops here so that no dialog is added to an activity that is finishing or destroyed.
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
    // Skips when the content area already holds a chooser, so repeated runs do not stack a second
    // one.
    if ((supportFragmentManager.findFragmentById(
        android.R.id.content) instanceof ChooseSeasonsAndEpisodesFragment)) {
      return;
    }
    ChooseSeasonsAndEpisodesFragment nullFragment =
        null;
    int i = this.mediaItemId;
    Pair<String, Object>[] pairArr = new Pair[1];
    pairArr[0] = new Pair<>("ARG_MEDIA_ITEM_ID", Integer.valueOf(i));
    ChooseSeasonsAndEpisodesFragment chooseSeasonsAndEpisodesFragment =
        new ChooseSeasonsAndEpisodesFragment();
    ViewInflater.withArguments(chooseSeasonsAndEpisodesFragment, pairArr);
    chooseSeasonsAndEpisodesFragment.setTargetFragment(this.targetFragment, 0);
    ScreenRouter.showDialog(this.router, chooseSeasonsAndEpisodesFragment, 0, 2);
  }
}
