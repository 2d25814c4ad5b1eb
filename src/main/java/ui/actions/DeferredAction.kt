/*
 * Wraps one of four deferred UI actions as a Runnable, stored in the untyped view field together
 * with a flag. run() picks the action by the runtime type of view. It updates a download manager,
 * shows the keyboard for an edit field, or shows player controls on one of two player views.
 */
package ui.actions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ru.rt.video.player.ui.views.PlayerView
import ru.rt.video.player.view.WinkPlayerView

class DeferredAction: Runnable {

    /**
     * Set only by the constructors; its runtime type alone decides which branch run takes.
     */
    val view: Any
    val isEnable: Boolean

    constructor(downloadManagerHelper: DownloadManager2.DownloadManagerHelper, isEnable: Boolean) {
        view = downloadManagerHelper
        this.isEnable = isEnable
    }

    /**
     * Отложенный показ клавиатуры; при [isEnable] поле сначала получает фокус
     * */
    constructor(isEnable: Boolean, searchInput: EditText) {
        this.isEnable = isEnable
        view = searchInput
    }

    /**
     * Отложенный показ элементов управления плеера с таймаутом скрытия, зависящим от [isShow]
     * */
    constructor(playerView: PlayerView, isShow: Boolean) {
        view = playerView
        this.isEnable = isShow
    }

    /**
     * Отложенный вызов [WinkPlayerView.showControls]
     * */
    constructor(playerView: WinkPlayerView, isShow: Boolean) {
        view = playerView
        this.isEnable = isShow
    }

    override fun run() {
        // Branch order matters: a view not matched by the first three checks is cast to
        // WinkPlayerView, the type the fourth constructor stores.
        when (view) {
            is DownloadManager2.DownloadManagerHelper -> {
                (view as DownloadManager2.DownloadManagerHelper).manager.update(isEnable)
            }
            is EditText -> {
                (view as EditText).apply {

                    if (isEnable) {
                        requestFocus()
                    }

                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            is PlayerView -> {
                (view as PlayerView).apply {
                    customPlayerControlView?.let {
                        // True sets the timeout to 0 before showing; false keeps
                        // controllerShowTimeoutMs. If customPlayerControlView is null, nothing
                        // happens.
                        it.showTimeoutMs = if (isEnable) 0 else controllerShowTimeoutMs
                        it.show()
                    }
                }
            }

            else -> (view as WinkPlayerView).showControlsEnd(isEnable)
        }
    }

}
