/*
 * Leanback browse fragment that reports an open-screen analytic event and keeps the reported data
 * across recreation. showAnalyticData stores the data, sends it at once and sets analyticsSent.
 * onStop clears the flag. While it is clear, sendLastOpenScreenAnalytic resends the stored data.
 * The data is saved and restored under "screen_analytic_key", and each lifecycle callback drives
 * the MVP delegate holder through attach, detach, reattach, state saving and destruction.
 */
package app.mvp2;

import android.os.Bundle;

import androidx.leanback.app.BrowseSupportFragment;

import com.evernote.android.state.StateSaver;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import app.analytic.AnalyticEventSender;
import app.mvp.AnalyticsView;
import app.analytic.data.ScreenAnalyticData;
import app.tv.browse.MvpDelegateHolder;

public class AnalyticsFragment extends BrowseSupportFragment implements AnalyticsView {
   /**
    * Must be assigned before either send path runs; otherwise an
    * UninitializedPropertyAccessException is thrown.
    */
   public AnalyticEventSender analyticManager;
   public ScreenAnalyticData.ScreenData analyticData;
   public boolean analyticsSent;
   public MvpDelegateHolder<? extends AnalyticsFragment> stateHelper = new MvpDelegateHolder<>(this);

   @Override
   public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
      Intrinsics.checkParameterIsNotNull(analyticData, "analyticData");
      this.analyticData = analyticData;
      AnalyticEventSender sender = this.analyticManager;
      if (sender == null) {
         Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
         throw null;
      }

      sender.sendOpenScreen(analyticData);
      this.analyticsSent = true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StateSaver.restoreInstanceState((Object)this, savedInstanceState);
      // A null bundle, a missing key or a value of another type all leave analyticData null, so a
      // fresh screen has nothing to resend.
      Serializable serializable = savedInstanceState == null ? null : savedInstanceState.getSerializable("screen_analytic_key");
      this.analyticData = serializable instanceof ScreenAnalyticData.ScreenData ? (ScreenAnalyticData.ScreenData)serializable : null;
      this.stateHelper.getMvpDelegate().onCreate(savedInstanceState);
   }

   @Override
   public void onDestroy() {
      this.stateHelper.destroy();
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      this.stateHelper.detachAndDestroyView();
      super.onDestroyView();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.stateHelper.reattach();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkParameterIsNotNull(outState, "outState");
      super.onSaveInstanceState(outState);
      StateSaver.saveInstanceState((Object)this, outState);
      outState.putSerializable("screen_analytic_key", this.analyticData);
      this.stateHelper.saveState(outState);
   }

   @Override
   public void onStart() {
      super.onStart();
      this.stateHelper.attach();
   }

   @Override
   public void onStop() {
      this.stateHelper.detach();
      // Clearing the flag lets sendLastOpenScreenAnalytic report the screen again after the next
      // start.
      this.analyticsSent = false;
      super.onStop();
   }

   @Override
   public void sendLastOpenScreenAnalytic() {
      if (!this.analyticsSent) {
         ScreenAnalyticData.ScreenData data = this.analyticData;
         // Nothing is sent when no data was ever shown or restored. The flag is not set here, so
         // repeated calls while it is clear each send again.
         if (data != null) {
            AnalyticEventSender sender = this.analyticManager;
            if (sender == null) {
               Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
               throw null;
            }

            sender.sendOpenScreen(data);
         }
      }
   }
}
