/*
 * Navigation command run on a ScreenRouter: with an unauthorized session it finishes and removes
 * every task of the app, otherwise it goes back one screen.
 */
package app.session3

import android.app.ActivityManager
import android.content.Context
import app.ui.support.ScreenRouter
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter
import ru.rt.video.app.networkdata.data.SessionState

class ClearTasksNavigation(private val presenter: AuthorizationStepOnePresenter) : (ScreenRouter) -> Unit {

    override fun invoke(navigator: ScreenRouter) {
        if (presenter.router.getSessionState() == SessionState.UNAUTHORIZED.name) {
            val mng = navigator.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The list is fetched anew on every check, and its first entry is finished each pass.
            while (mng.appTasks.size > 0) {
                mng.appTasks[0].finishAndRemoveTask()
            }
        } else navigator.goBack()
    }

}
