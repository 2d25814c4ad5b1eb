/*
 * Bundles many unrelated deferred actions into one Runnable type. Each constructor fixes an
 * integer kind and stores a target object and an optional argument. run() switches on that kind,
 * casts both values back to the constructor's types and performs the matching action. The actions
 * include player playback-info updates, DRM session preacquisition, media period preparation,
 * chunk manifest handling, surface swaps, lazy provider sets, trace sampling and several TV screen
 * UI steps. An instance holds only its three final fields, and all mutable state it touches lives
 * on the target. The class does no threading itself; whoever runs or posts an instance chooses the
 * thread.
 */
package app.task

import app.ui.support.indexOfFirstItem
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import ui.banner.BannerCornerPresenter
import chunk.ChunkSourceManager
import chunk.ManifestInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment
import com.tordaria.zabava.ui.search.view.SearchFragment
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import app.channels.view.EpgIdMatcher
import app.mediaitem.ui.SeasonAndSeriesPosition
import events.EventData
import events.EventTracker
import java.util.Arrays
import java.util.LinkedHashSet
import loader.UriLoader
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.android.exoplayer2.PlaylistTimeline
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.ExoPlayerImplInternal
import app.tabs.ScrollToTabRunnable
import ui.notification.ReminderQueue
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.firebase.inject.Provider
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.SearchGroup
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment
import ru.rt.video.app.tw_recycler.RecyclerViewWithCustomFocusLogic
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod.Listener as MediaSourceListener
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.components.LazySet
import com.google.android.exoplayer2.extractor.SeekMap
import app.util.bundle.ElapsedTimer
import trace.NetworkTraceRegistry
import trace.TraceRegistry
import com.google.android.exoplayer2.util.Assertions
import util.ProgressTracker
import com.google.android.exoplayer2.video.VideoRendererEventListener

    // Runs one of several deferred actions, chosen by kind, on target with argument.
    class ActionRunnable private constructor(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any?) : Runnable {

        /**
         * The casts are unchecked because target and argument are stored as Any. They hold only
         * because each constructor pairs a fixed kind with the types this switch expects, so a new
         * action needs a constructor and a branch added together.
         */
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            // Kinds 0 through 24 have their own branches. The else branch is reached only through
            // the constructor that passes 25.
            when (this.kind) {
                0 -> (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters?, false)
                1 -> {
                    val player = this.target as ExoPlayerImpl
                    val update = this.argument as ExoPlayerImplInternal.PlaybackInfoUpdate
                    // Playback updates are applied only once every acknowledged operation is
                    // settled. For example, with 3 pending acks and an update carrying 2, one ack
                    // remains. The discontinuity and play-when-ready reasons below are still
                    // recorded, so a later update that brings the count to zero applies them.
                    player.pendingOperationAcks -= update.operationAcks
                    val remainingAcks = player.pendingOperationAcks
                    if (update.positionDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason
                        player.hasPendingDiscontinuity = true
                    }
                    if (update.hasPlayWhenReadyChangeReason) {
                        player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                    }
                    if (remainingAcks == 0) {
                        val timeline = update.playbackInfo.timeline
                        // When the timeline goes from non-empty to empty, the masked window index
                        // and position are reset to -1 and 0.
                        if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1
                            player.maskingWindowPositionMs = 0L
                        }
                        if (!timeline.isEmpty()) {
                            // The cast assumes every non-empty timeline here is a
                            // PlaylistTimeline. The checkState throws IllegalStateException if its
                            // child count differs from the number of media source holders, because
                            // holder i receives child timeline i.
                            val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                            Assertions.checkState(timelines.size == player.mediaSourceHolders.size)
                            for (i in timelines.indices) {
                                player.mediaSourceHolders[i].timeline = timelines[i]
                            }
                        }
                        var positionDiscontinuity = true
                        var discontinuityPosition = -9223372036854775807L
                        if (player.hasPendingDiscontinuity) {
                            // A pending discontinuity is dropped when the new info stays on the
                            // same period and its requested position equals the current position,
                            // since playback has not actually moved.
                            if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                                update.playbackInfo.requestedPosition == player.playbackInfo.position
                            ) {
                                positionDiscontinuity = false
                            }
                            if (positionDiscontinuity) {
                                // The position is resolved through the timeline only for a
                                // non-empty timeline and a non-ad period. Otherwise the requested
                                // position is used as is.
                                discontinuityPosition = if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                    val playbackInfo = update.playbackInfo
                                    player.resolvePosition(timeline, playbackInfo.periodId, playbackInfo.requestedPosition)
                                } else {
                                    update.playbackInfo.requestedPosition
                                }
                            }
                        } else {
                            positionDiscontinuity = false
                        }
                        // The flag is cleared before notifying, so the next batch of acks starts
                        // fresh. updatePlaybackInfo receives the accumulated reasons and the
                        // computed discontinuity. The literal values are passed through unchanged.
                        player.hasPendingDiscontinuity = false
                        player.updatePlaybackInfo(
                            update.playbackInfo,
                            1,
                            player.pendingPlayWhenReadyChangeReason,
                            false,
                            positionDiscontinuity,
                            player.pendingDiscontinuityReason,
                            discontinuityPosition,
                            -1
                        )
                    }
                }
                2 -> (this.target as AudioRendererEventListener.EventDispatcher).listener.onDecoderReleased(this.argument as String?)
                3 -> (this.target as AudioRendererEventListener.EventDispatcher).listener.onAudioSinkError(this.argument as Exception?)
                4 -> {
                    val holder = this.target as DefaultDrmSessionManager.PreacquiredSessionReference
                    val mediaSourceInfo = this.argument as Format?
                    val tracker = holder.tracker
                    // A session is preacquired only while the tracker still has active users and
                    // this reference has not been released. The !! throws if the tracker has no
                    // playback looper at that point. The reference is registered in the tracker's
                    // holders after the session is acquired.
                    if (tracker.activeCount != 0 && !holder.released) {
                        val looper = tracker.playbackLooper!!
                        holder.session = tracker.acquireSession(looper, holder.eventDispatcher, mediaSourceInfo, false)
                        holder.tracker.holders.add(holder)
                    }
                }
                5 -> {
                    val source = this.target as ProgressiveMediaPeriod
                    val state = this.argument as SeekMap
                    // The given seek map is stored only when metadata is null. Otherwise an
                    // unseekable map with duration Long.MIN_VALUE + 1 is stored, while durationUs
                    // still comes from the given map.
                    source.timelineState = if (source.metadata == null) state else SeekMap.Unseekable(-9223372036854775807L, 0L)
                    source.durationUs = state.getDurationUs()
                    // The period counts as live only when its length is -1 and the seek map's
                    // duration is the sentinel Long.MIN_VALUE + 1. That flag alone picks dataType
                    // 7 or 1.
                    val live = source.length == -1L && state.getDurationUs() == -9223372036854775807L
                    source.isLive = live
                    source.dataType = if (live) 7 else 1
                    (source.listener as MediaSourceListener).onSourceInfoRefreshed(source.durationUs, state.isSeekable(), source.isLive)
                    // The listener hears the refreshed duration, seekability and live flag before
                    // preparation is completed. Preparation is attempted only if it has not
                    // already finished.
                    if (!source.prepared) {
                        source.maybeFinishPrepare()
                    }
                }
                6 -> {
                    val manager = this.target as ChunkSourceManager
                    // Forwards the manager's stored URI, start time and task id together with the
                    // given holder, so the callback sees the values that were set when loading
                    // began.
                    manager.callback.onManifestLoaded(
                        manager,
                        manager.manifestUri,
                        manager.startTimeMs,
                        manager.taskId,
                        this.argument as ChunkSourceManager.ChunkHolder
                    )
                }
                7 -> {
                    val holder = this.target as ChunkSourceManager.ChunkHolder
                    val manifestInfo = this.argument as ManifestInfo
                    // Results for a canceled holder are ignored.
                    if (!holder.canceled) {
                        val manager = holder.manager
                        val current = manager.manifest
                        if (current == null) {
                            // On the first manifest, one chunk slot is allocated per group. Every
                            // slot starts as the same zero-length array, which is harmless because
                            // it has nothing to mutate.
                            val chunks = arrayOfNulls<Array<ChunkSourceManager.Chunk?>>(manifestInfo.groupCount)
                            Arrays.fill(chunks, arrayOfNulls<ChunkSourceManager.Chunk>(0))
                            manager.chunks = chunks
                        } else {
                            // Later manifests must keep the same group count, or checkState
                            // throws. The manifest is stored before updateChunks and
                            // startNextLoad, which run in that order.
                            Assertions.checkState(manifestInfo.groupCount == current.groupCount)
                        }
                        manager.manifest = manifestInfo
                        manager.updateChunks()
                        manager.startNextLoad()
                    }
                }
                8 -> {
                    val argument = this.argument as Uri?
                    val target = this.target as UriLoader.UriLoadTask
                    // The scheduled flag is cleared before loading starts, so the task can be
                    // scheduled again during or after this load.
                    target.scheduled = false
                    target.startLoading(argument)
                }
                9 -> {
                    val progressTracker = this.target as ProgressTracker
                    val progressCallback = this.argument as ProgressTracker.ProgressCallback
                    // Progress is read under the tracker's lock, but the callback runs outside it,
                    // so a slow callback does not block writers.
                    val progress = synchronized(progressTracker.lock) {
                        progressTracker.progress
                    }
                    progressCallback.onProgressChanged(progress)
                }
                10 -> {
                    val playerListener = this.target as VideoRendererEventListener.EventDispatcher
                    val mediaSessionTV = this.argument as DecoderCounters
                    // The empty synchronized block only acquires and releases the counters'
                    // monitor before handing them to the host.
                    synchronized(mediaSessionTV) {}
                    playerListener.host.onEnabled(mediaSessionTV)
                }
                11 -> (this.target as VideoRendererEventListener.EventDispatcher).host.onCodecError(this.argument as Exception?)
                12 -> {
                    val textureView = this.target as SphericalGLSurfaceView
                    val surfaceTexture = this.argument as SurfaceTexture?
                    val oldTexture = textureView.surfaceTexture
                    val oldSurface = textureView.surface
                    val surface = Surface(surfaceTexture)
                    textureView.surfaceTexture = surfaceTexture
                    textureView.surface = surface
                    for (listener in textureView.listeners) {
                        listener.onSurfaceChanged(surface)
                    }
                    oldTexture?.release()
                    oldSurface?.release()
                }
                13 -> {
                    val queue = this.target as LazySet<Any?>
                    val result = this.argument as Provider<Any?>
                    // Under the set's lock, a set whose values are still null queues the provider
                    // for later. Once values exist, the provider's get() is called at once and the
                    // result is added directly.
                    synchronized(queue) {
                        val values = queue.values
                        if (values == null) {
                            queue.providers.add(result)
                        } else {
                            values.add(result.get())
                        }
                    }
                }
                14 -> {
                    val perfConfig = this.target as DeviceCacheManager
                    val context = this.argument as Context?
                    if (perfConfig.sharedPreferences == null && context != null) {
                        perfConfig.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                    }
                }
                15 -> {
                    val traceRegistry = this.target as TraceRegistry
                    // A null sample is skipped, so only non-null samples reach the list.
                    val sample = traceRegistry.collectSample(this.argument as ElapsedTimer?)
                    if (sample != null) {
                        traceRegistry.samples.add(sample)
                    }
                }
                16 -> {
                    val networkTraceRegistry = this.target as NetworkTraceRegistry
                    // As with the plain trace registry, only non-null samples are added.
                    val sample = networkTraceRegistry.collectSample(this.argument as ElapsedTimer?)
                    if (sample != null) {
                        networkTraceRegistry.samples.add(sample)
                    }
                }
                17 -> {
                    val eventData = this.argument as EventData
                    (this.target as EventTracker).record(eventData.event, eventData.state)
                }
                18 -> (this.target as EpgFragment).onThemeSelected((this.argument as ChannelTheme))
                19 -> {
                    val fragment = this.target as EpgFragment
                    val epgId = this.argument as Int?
                    val epgsGridView = fragment.epgsListViewHolder.gridView
                    // Selects the position of the first adapter item that the matcher built from
                    // epgId accepts.
                    val position = fragment.epgsAdapter.indexOfFirstItem { EpgIdMatcher(epgId).invoke(it) as Boolean }
                    epgsGridView.setSelectedPosition(position)
                }
                20 -> {
                    val presenter = this.target as BannerCornerPresenter
                    val holder = this.argument as RowPresenter.ViewHolder
                    val gridView: HorizontalGridView = (holder.view as ListRowView).gridView
                    // The carousel advances only while attached and when the adapter has more than
                    // two items. With 5 items and position 4 selected, the next position 5 is out
                    // of range, so selection jumps to 0 without smooth scrolling. The next timeout
                    // is scheduled only on this path, so a detached or short row stops advancing.
                    if (gridView.isAttachedToWindow) {
                        val adapter = gridView.adapter
                        if (adapter != null && adapter.itemCount > 2) {
                            val nextPosition = gridView.selectedPosition + 1
                            if (nextPosition < adapter.itemCount) {
                                gridView.setSelectedPositionSmooth(nextPosition)
                            } else {
                                gridView.selectedPosition = 0
                            }
                            presenter.scheduleTimeout(holder)
                        }
                    }
                }
                21 -> {
                    val linkedHashSet = this.target as LinkedHashSet<*>
                    val reminderQueue = this.argument as ReminderQueue
                    // Only the first entry of the set is handed to the queue, as an Epg and Target
                    // pair. An empty set does nothing.
                    if (!linkedHashSet.isEmpty()) {
                        val reminder = linkedHashSet.first() as Pair<*, *>
                        reminderQueue.addReminder(
                            reminder.first as Epg,
                            reminder.second as Target<*>
                        )
                    }
                }
                22 -> {
                    val fragment = this.target as SearchFragment
                    val searchGroup = this.argument as SearchGroup
                    // removeItems(1, size) clears every row after the first, and the first row is
                    // kept. The new group row is then appended at the end.
                    if (fragment.rowsAdapter.size() > 0) {
                        val rowsAdapter = fragment.rowsAdapter
                        rowsAdapter.removeItems(1, rowsAdapter.size())
                    }
                    // Groups that contain collections use a fixed 3 columns. Otherwise the column
                    // count comes from the UI calculator.
                    fragment.columnCount = if (searchGroup.contentTypes.contains(ContentType.COLLECTION)) {
                        3
                    } else {
                        fragment.uiCalculator.uiData.mediaItemColumnsCount
                    }
                    val itemsAdapter = ArrayObjectAdapter(fragment.cardPresenterSelector)
                    itemsAdapter.addAll(0, searchGroup.contentItems.map { it.item })
                    val rowsAdapter = fragment.rowsAdapter
                    val row = androidx.leanback.widget.ListRow(102L, HeaderItem(-1L, searchGroup.title), itemsAdapter)
                    rowsAdapter.add(rowsAdapter.size(), row)
                }
                23 -> (this.target as ChannelAndEpgSelectorFragment.ChannelSelectionListener).openChannel((this.argument as Channel))
                24 -> {
                    val tabRecyclerView = this.target as TabRecyclerView
                    val seasonAndSeriesPosition = this.argument as SeasonAndSeriesPosition
                    val tabSelectedListener = tabRecyclerView.tabSelectedListener
                    // The listener, if any, is told the season position first. The view then jumps
                    // to it immediately, and a ScrollToTabRunnable is posted to the view's queue
                    // so it runs after this call returns.
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onTabSelected(seasonAndSeriesPosition.seasonPosition)
                    }
                    val position = seasonAndSeriesPosition.seasonPosition
                    tabRecyclerView.scrollToPosition(position)
                    tabRecyclerView.post(ScrollToTabRunnable(tabRecyclerView, position))
                }
                else -> {
                    val recyclerView = this.target as RecyclerViewWithCustomFocusLogic
                    // Scrolls to the top, then focuses the buttons container inside the header.
                    // Focus is requested only when both views are found.
                    recyclerView.scrollToPosition(0)
                    val headerContainer = recyclerView.findViewById<View>(R.id.headerContainer)
                    if (headerContainer != null) {
                        val buttonsContainer = headerContainer.findViewById<View>(R.id.mediaItemButtonsContainer)
                        buttonsContainer?.requestFocus()
                    }
                }
            }
        }

         /**
          * Kind 21: offers the first reminder pair in the set to the queue.
          */
         constructor(linkedHashSet: LinkedHashSet<*>, reminderQueue: ReminderQueue) : this(21, linkedHashSet, reminderQueue)

         /**
          * Kind 22: replaces the search result rows with the given group.
          */
         constructor(searchFragment: SearchFragment, searchGroup: SearchGroup) : this(22, searchFragment, searchGroup)

         constructor(channelSelectionListener: ChannelAndEpgSelectorFragment.ChannelSelectionListener, channel: Channel) : this(23, channelSelectionListener, channel)

         constructor(tabRecyclerView: TabRecyclerView, seasonAndSeriesPosition: SeasonAndSeriesPosition) : this(24, tabRecyclerView, seasonAndSeriesPosition)

         /**
          * Kind 25 is the only kind handled by the else branch in run().
          */
         internal constructor(recyclerView: RecyclerViewWithCustomFocusLogic, fragment: MediaItemDetailsFragment) : this(25, recyclerView, fragment)

         /**
          * Kind 18 accepts a null theme, but run() casts it to a non-null ChannelTheme.
          */
         constructor(target: EpgFragment, argument: ChannelTheme?) : this(18, target, argument)

         /**
          * Kind 19: selects the EPG row matching the given id.
          */
         constructor(target: EpgFragment, argument: Int?) : this(19, target, argument)

         /**
          * Kind 20: one auto-advance step of the banner row.
          */
         constructor(target: BannerCornerPresenter, argument: RowPresenter.ViewHolder) : this(20, target, argument)

         /**
          * Kind 13: adds the provider to the lazy set or to its pending providers.
          */
         constructor(queue: LazySet<*>, result: Provider<*>) : this(13, queue, result)

         constructor(jobInfoSchedulerService: JobInfoSchedulerService, jobParameters: JobParameters?) : this(0, jobInfoSchedulerService, jobParameters)

         constructor(perfConfig: DeviceCacheManager, context: Context?) : this(14, perfConfig, context)

         constructor(traceRegistry: TraceRegistry, elapsedTimer: ElapsedTimer?) : this(15, traceRegistry, elapsedTimer)

         constructor(networkTraceRegistry: NetworkTraceRegistry, elapsedTimer: ElapsedTimer?) : this(16, networkTraceRegistry, elapsedTimer)

         constructor(eventTracker: EventTracker, eventData: EventData?) : this(17, eventTracker, eventData)

         /**
          * Kind 1: applies a batch of playback info acknowledgements to the player.
          */
         constructor(playerImpl: ExoPlayerImpl, updateInfo: ExoPlayerImplInternal.PlaybackInfoUpdate?) : this(1, playerImpl, updateInfo)

         /**
          * Kind 12: swaps in a new surface built from the given texture.
          */
         constructor(textureView: SphericalGLSurfaceView, surfaceTexture: SurfaceTexture?) : this(12, textureView, surfaceTexture)

         constructor(downloadManagerHelper: AudioRendererEventListener.EventDispatcher, exception: Exception?) : this(3, downloadManagerHelper, exception)

         constructor(downloadManagerHelper: AudioRendererEventListener.EventDispatcher, name: String?) : this(2, downloadManagerHelper, name)

         constructor(playerListener: VideoRendererEventListener.EventDispatcher, mediaSession: DecoderCounters?) : this(10, playerListener, mediaSession)

         /**
          * This overload and the DecoderCounters? overload above share a target type, so a bare null
          * argument needs an explicit type to choose between them.
          */
         constructor(playerListener: VideoRendererEventListener.EventDispatcher, exception: Exception?) : this(11, playerListener, exception)

         constructor(uriLoadTask: UriLoader.UriLoadTask, uri: Uri?) : this(8, uriLoadTask, uri)

         /**
          * Kind 9 accepts a null callback, but run() casts it to a non-null type.
          */
         constructor(progressTracker: ProgressTracker, progressCallback: ProgressTracker.ProgressCallback?) : this(9, progressTracker, progressCallback)

         /**
          * Kind 4: preacquires a DRM session for the given format.
          */
         constructor(mediaPeriodHolder: DefaultDrmSessionManager.PreacquiredSessionReference, mediaSourceInfo: Format?) : this(4, mediaPeriodHolder, mediaSourceInfo)

         /**
          * Kind 5: applies an extracted seek map to the period. run() casts the argument to a
          * non-null SeekMap.
          */
         constructor(mediaPeriodHolder: ProgressiveMediaPeriod, timelineState: SeekMap?) : this(5, mediaPeriodHolder, timelineState)

         /**
          * Kind 7: installs a loaded manifest and starts the next chunk load.
          */
         constructor(chunkHolder: ChunkSourceManager.ChunkHolder, manifestInfo: ManifestInfo?) : this(7, chunkHolder, manifestInfo)

         /**
          * Kind 6: reports a loaded manifest to the manager's callback.
          */
         constructor(chunkSourceManager: ChunkSourceManager, chunkHolder: ChunkSourceManager.ChunkHolder) : this(6, chunkSourceManager, chunkHolder)
    }
