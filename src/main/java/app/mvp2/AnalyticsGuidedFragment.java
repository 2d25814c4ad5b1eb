/*
 * Leanback details fragment base that reports an open-screen analytic event and adds title
 * handling and an overlay container. showAnalyticData stores and sends the data and sets
 * analyticsSent; onStop clears the flag, and sendLastOpenScreenAnalytic resends the stored data
 * only while it is clear. The MVP delegate holder is created lazily and driven from each lifecycle
 * callback, with the analytic data saved and restored under "screen_analytic_key". Once
 * keepTitleVisible is set through keepVisible or setupStepView, every showTitle call shows the
 * title.
 */
package app.mvp2;

import android.os.Bundle;

import androidx.leanback.app.DetailsSupportFragment;

import com.evernote.android.state.StateSaver;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import app.analytic.AnalyticEventSender;
import app.mvp.AnalyticsView;
import app.analytic.data.ScreenAnalyticData;
import app.tv.browse.MvpDelegateHolder;
import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class AnalyticsGuidedFragment extends DetailsSupportFragment implements AnalyticsView {
   public AnalyticEventSender analyticManager;
   public ScreenAnalyticData.ScreenData analyticData;
   public boolean analyticsSent;
   /**
    * The holder is built on the first getStateHelper call, normally from onCreate, and the same
    * instance is reused afterwards.
    */
   public final Lazy stateHelperLazy = LazyKt.lazy(() -> new MvpDelegateHolder<>(this));

   /**
    * Every send path goes through here, so analyticManager must be assigned first; otherwise an
    * UninitializedPropertyAccessException is thrown.
    */
   public final AnalyticEventSender getAnalyticManager() {
      AnalyticEventSender sender = this.analyticManager;
      if (sender == null) {
         Intrinsics.throwUninitializedPropertyAccessException("analyticManager");
         throw null;
      }

      return sender;
   }

   public final MvpDelegateHolder<AnalyticsGuidedFragment> getStateHelper() {
      return (MvpDelegateHolder<AnalyticsGuidedFragment>)this.stateHelperLazy.getValue();
   }

   @Override
   public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
      Intrinsics.checkParameterIsNotNull(analyticData, "analyticData");
      this.analyticData = analyticData;
      this.getAnalyticManager().sendOpenScreen(analyticData);
      this.analyticsSent = true;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      StateSaver.restoreInstanceState((Object)this, bundle);
      // A null bundle, a missing key or a value of another type leave analyticData null.
      Serializable serializable = bundle == null ? null : bundle.getSerializable("screen_analytic_key");
      this.analyticData = serializable instanceof ScreenAnalyticData.ScreenData ? (ScreenAnalyticData.ScreenData)serializable : null;
      this.getStateHelper().getMvpDelegate().onCreate(bundle);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.getStateHelper().destroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.getStateHelper().detachAndDestroyView();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getStateHelper().reattach();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkParameterIsNotNull(outState, "outState");
      super.onSaveInstanceState(outState);
      StateSaver.saveInstanceState((Object)this, outState);
      outState.putSerializable("screen_analytic_key", this.analyticData);
      this.getStateHelper().saveState(outState);
   }

   @Override
   public void onStart() {
      super.onStart();
      this.getStateHelper().attach();
   }

   @Override
   public void onStop() {
      super.onStop();
      this.getStateHelper().detach();
      this.analyticsSent = false;
   }

   @Override
   public void sendLastOpenScreenAnalytic() {
      if (!this.analyticsSent) {
         ScreenAnalyticData.ScreenData data = this.analyticData;
         // Nothing is sent without stored data. The flag is not set here, so repeated calls while
         // it is clear each send again.
         if (data != null) {
            this.getAnalyticManager().sendOpenScreen(data);
         }
      }
   }
   /** The title this screen shows in its title view. */
   private CharSequence screenTitle;

   public CharSequence getScreenTitle() {
      return this.screenTitle;
   }

   public void setScreenTitle(CharSequence title) {
      // Stored for getScreenTitle and also pushed to the title view through setTitle.
      this.screenTitle = title;
      this.setTitle(title);
   }

   /**
    * A frame over the whole screen for transient content such as a progress bar; added to the root
    * view on first use. Null while the fragment has no view.
    */
   public android.view.View getContentContainer() {
      android.view.View root = this.getView();
      // Null before the view exists or when the root is not a ViewGroup.
      if (!(root instanceof android.view.ViewGroup)) {
         return null;
      }
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      // The tag lookup makes repeat calls return the same frame instead of adding another one.
      android.view.View container = group.findViewWithTag(CONTENT_CONTAINER_TAG);
      if (container == null) {
         android.widget.FrameLayout frame = new android.widget.FrameLayout(group.getContext());
         frame.setTag(CONTENT_CONTAINER_TAG);
         // -1 by -1 is MATCH_PARENT in both directions, so the frame fills the root. It is added
         // after the existing children.
         group.addView(frame, new android.view.ViewGroup.LayoutParams(-1, -1));
         container = frame;
      }
      return container;
   }

   /**
    * Lays this screen out as a step: the title view (installed into root if the fragment has none
    * yet) stays shown over the rows instead of hiding as they scroll.
    */
   public void setupStepView(android.view.LayoutInflater inflater, android.view.ViewGroup root, Bundle savedInstanceState) {
      // The title view is installed only when missing. Later calls just reapply keepVisible(true).
      if (this.getTitleView() == null) {
         this.installTitleView(inflater, root, savedInstanceState);
      }
      this.keepVisible(true);
   }

   /** Keeps the title shown while the rows scroll (true), or lets it hide again (false). */
   public void keepVisible(boolean keepVisible) {
      this.keepTitleVisible = keepVisible;
      // Passing false does not hide a title that is already shown; it stays until the next
      // showTitle(false). Example: after keepVisible(true), a scroll calling showTitle(false)
      // still reaches super as showTitle(true).
      this.showTitle(keepVisible || this.isShowingTitle());
   }

   @Override
   public void showTitle(boolean show) {
      // The flag overrides hide requests but never forces hiding.
      super.showTitle(show || this.keepTitleVisible);
   }

   private boolean keepTitleVisible;

   private static final String CONTENT_CONTAINER_TAG = "content_container";
}
