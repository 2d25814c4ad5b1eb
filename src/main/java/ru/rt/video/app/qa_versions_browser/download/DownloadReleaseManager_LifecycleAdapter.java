/*
 * Routes lifecycle events to DownloadReleaseManager. ON_PAUSE calls onAppPaused and ON_RESUME
 * calls onAppResumed; other events and the ON_ANY pass do nothing.
 */
package ru.rt.video.app.qa_versions_browser.download;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DownloadReleaseManager_LifecycleAdapter implements GeneratedAdapter {
  public final DownloadReleaseManager mReceiver;

  public DownloadReleaseManager_LifecycleAdapter(DownloadReleaseManager mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // When a logger is given, each method runs only if the logger approves the call, which keeps
      // it from running twice for one event.
      if (!hasLogger || logger.approveCall("onAppPaused", 1)) {
        mReceiver.onAppPaused();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onAppResumed", 1)) {
        mReceiver.onAppResumed();
      }
      return;
    }
  }
}
