/*
 * Shows one log buffer as a guided-step list, where the activity's "param_log_mode" extra picks
 * either the API buffer or the spy buffer. onCreate takes schedulers and both buffers from the
 * screen component, then subscribes to the chosen buffer's history so each new record is written
 * into the log_record text view. Each action's id is the record's index in getRecords(), and the
 * focus and click handlers use that id to look the record up again. Focusing an action shows the
 * record in detail, and clicking it sends the summary and detail to Logger2.
 */
package app.logs

import android.os.Bundle
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.cache.ErrorLogConsumer
import app.refill.AppComponent
import app.log.ApiLogBuffer
import app.log.LogApiRecord
import logging.Logger2
import schedulers.RxSchedulers
import app.spylog.SpyLogBuffer
import app.toast.RxUtils
import app.tv.wizard.WizardFragment
import app.ui.support.findRouter
import app.util3.getSerializableExtra
import ru.rt.video.app.tw.R
import app.log.LogFormatter
import app.log.LogFormatter.LogMode

class LogFragment : WizardFragment() {

    lateinit var rxSchedulersAbs: RxSchedulers
    lateinit var logApiManager: ApiLogBuffer
    lateinit var logSpyManager: SpyLogBuffer

    /**
     * Read lazily on first use, so the activity must be attached and carry the extra by then. A
     * missing extra fails the cast to LogMode.
     */
    private val logMode by lazy { getSerializableExtra(requireActivity(), "param_log_mode") as LogMode }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router must be a ScreenComponentImpl, or this cast throws.
        val screenComponent = findRouter() as AppComponent.ScreenComponentImpl
        rxSchedulersAbs = screenComponent.appComponent.deviceModule.provideRxSchedulers()
        logApiManager = screenComponent.appComponent.apiModule.provideLogBuffer()
        logSpyManager = screenComponent.appComponent.configModule.provideSpyLogBuffer()
        // The buffers are assigned before super.onCreate, so they are set before any callback it
        // triggers that reads getLogManager.
        super.onCreate(savedInstanceState)

        disposables.add(
            RxUtils.applySchedulers(getLogManager().history, rxSchedulersAbs)
                .subscribe(
                    ::showLogRecord,
                    ErrorLogConsumer.LOG_SUBJECT_FAILURE
                )
        )
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // A copy, as a network thread may log a record meanwhile. An empty list gives lastIndex
        // -1, so no actions are added.
        val records = getLogManager().getRecords()
        val lastIndex = records.lastIndex
        if (lastIndex >= 0) {
            records.forEachIndexed { index, logApiRecord ->
                val action = createLogAction(index.toLong(), logApiRecord)
                // Inserting at index 0 reverses the order, putting the newest record first. For
                // records [a, b, c], the actions read c (id 2), b (id 1), a (id 0).
                actions.add(0, action)
                if (index == lastIndex) {
                    return
                }
            }
        }
    }

    /**
     * The description puts the date on its first line and the code and url on the second. Any code
     * other than 200 adds a third line; for 404 that line is "Result code: 404".
     */
    fun createLogAction(index: Long, record: LogApiRecord): GuidedAction {
        val context = requireContext()
        val errorString = "\nResult code: " + record.code
        val description = "${record.date}\n${record.code} ${record.url}${if (record.code == 200) "" else errorString}"
        return LogActionItem.Builder(context)
            .id(index)
            .description(description)
            .logRecord(record)
            .build()
    }

    /**
     * SPY_LOG_MODE returns the SpyLogBuffer instance in its ApiLogBuffer role.
     */
    fun getLogManager(): ApiLogBuffer = when (logMode) {
        LogMode.API_LOG_MODE -> logApiManager
        LogMode.SPY_LOG_MODE -> logSpyManager
    }

    class LogActionsStylist : GuidanceStylist() {
        override fun onProvideLayoutId(): Int = R.layout.log_record_fragment
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = LogActionPresenter()
    override fun onCreateGuidanceStylist(): GuidanceStylist = LogActionsStylist()

    private fun showLogRecord(record: LogApiRecord) {
        // If the fragment has no view, the update is skipped.
        view?.findViewById<TextView>(R.id.log_record)
            ?.text = LogFormatter.formatDetailed(record)
    }

    override fun onGuidedActionFocused(action: GuidedAction) {
        // The action id indexes a fresh copy of the records, matching the position it was given in
        // onCreateActions.
        val log = getLogManager().getRecords()[action.id.toInt()]
        view?.findViewById<TextView>(R.id.log_record)!!.text = LogFormatter.formatDetailed(log)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val log = getLogManager().getRecords()[action.id.toInt()]
        // The summary is logged first, then the full detail.
        Logger2.log(LogFormatter.formatSummary(log))
        Logger2.log(LogFormatter.formatDetailed(log))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
