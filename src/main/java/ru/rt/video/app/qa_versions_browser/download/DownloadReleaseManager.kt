/*
 * Starts Android DownloadManager downloads of app release packages and republishes the system's
 * download-complete broadcasts as DownloadEvent values. The constructor creates the broadcast
 * receiver, registers it and subscribes to the process lifecycle. From then on the receiver is
 * unregistered on each ON_PAUSE and registered again on ON_RESUME. Ids returned by enqueue match
 * the ids carried in the DownloadComplete or DownloadFailed events, which the receiver pushes into
 * releaseEvents and getEvents exposes.
 */
package ru.rt.video.app.qa_versions_browser.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.release.AppReleaseInfo
import app.download.events.DownloadComplete
import app.download.events.DownloadEvent
import app.download.events.DownloadEventSource
import app.download.events.DownloadFailed
import io.reactivex.Observable
import observables.SubjectObservable
import subjects.BehaviorValue

class DownloadReleaseManager(
    private val context: Context,
) : DownloadEventSource, LifecycleObserver {

    companion object {
        lateinit var instance: DownloadReleaseManager
    }

    private val receiver: DownloadCompleteReceiver
    private val downloadManager: DownloadManager
    private val releaseEvents: BehaviorValue<DownloadEvent> = BehaviorValue()
    /**
     * Guards registerCompletionReceiver so that the init call and the first ON_RESUME call do not
     * register the same receiver twice.
     */
    private var isReceiverRegistered = false

    init {
        receiver = DownloadCompleteReceiver()
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Registered here so broadcasts are caught before any lifecycle callback arrives.
        registerCompletionReceiver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun getEvents(): Observable<DownloadEvent>
        = SubjectObservable(releaseEvents)

    override fun enqueue(releaseInfo: AppReleaseInfo): Long {
        val uri = Uri.parse(releaseInfo.downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setTitle(releaseInfo.shortVersion)
        // Converts bytes to mebibytes, for example 5242880 bytes gives 5.0 and is shown as "5.00
        // MB".
        val sizeMb = releaseInfo.size / 1024f / 1024f
        // String.format without a locale uses the default locale, so the decimal separator may be
        // a comma.
        val sizeString = "%.2f MB".format(sizeMb)
        request.setDescription(sizeString)
        request.setMimeType("application/vnd.android.package-archive")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The returned id is the same one later read from EXTRA_DOWNLOAD_ID, letting callers match
        // events to requests.
        return downloadManager.enqueue(request)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
        // While the app is paused no completion broadcasts are received, so downloads finishing
        // then produce no event.
        context.applicationContext.unregisterReceiver(receiver)
        isReceiverRegistered = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        registerCompletionReceiver()
    }

    private fun registerCompletionReceiver() {
        if (!isReceiverRegistered) {
            context.applicationContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            isReceiverRegistered = true
        }
    }

    private inner class DownloadCompleteReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            // Minus one is the fallback when the extra is missing, and such broadcasts are
            // ignored.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id > -1) {
                val uri = downloadManager.getUriForDownloadedFile(id)
                // A null URI from DownloadManager means the file is not available as a finished
                // download, so it is reported as a failure.
                if (uri == null) {
                    releaseEvents.onNext(DownloadFailed(id))
                } else {
                    releaseEvents.onNext(DownloadComplete(id, uri))
                }
            }
        }
    }
}
