/*
 * Shows received push messages as a list of guided actions, each new batch or single push placed
 * at the top, with two text views for the focused push's text and the device push token. onCreate
 * gets the analytics manager and a PushPresenter from the hosting activity's screen component. The
 * presenter then drives the screen through the PushView callbacks: showPushes and showPush prepend
 * actions, notifyAboutNewPush shows a toast, and showPushToken fills the token view. Each push
 * becomes a PushAction that keeps the message, and focusing one copies the message's toString into
 * the notification view.
 */
package com.tordaria.zabava.ui.push.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import app.refill.AppComponent
import app.leanback.presenter.BaseTvActivity
import app.mvp2.ActionListFragment
import app.push.PushAction
import app.push.PushActionPresenter
import app.push.PushView
import app.toast.ToastHelper
import com.tordaria.zabava.ui.push.presenter.PushPresenter
import moxy.presenter.InjectPresenter
import push2.PushMessageInfo
import ru.rt.video.app.tw.R

class PushFragment : ActionListFragment(), PushView {

    @InjectPresenter
    lateinit var presenter: PushPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast assumes the host is a BaseTvActivity whose activityComponent is a
        // ScreenComponent; with any other host it throws ClassCastException.
        val screenComponent =
            ((activity as BaseTvActivity).activityComponent as AppComponent.ScreenComponent).component

        analyticManager = screenComponent.configModule.provideAnalyticManager()

        // The presenter is built by hand before super.onCreate because the presenters binder's
        // providePresenter returns this same field.
        presenter = PushPresenter(
                screenComponent.apiModule.getPushService(),
                screenComponent.deviceModule.provideRxSchedulers())

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast to PushActionPresenter holds because onCreateActionsStylist returns one. The
        // header is set after the superclass has created the views.
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as PushActionPresenter).setHeaderTitle("Пуши")
    }

    override fun onGuidedActionFocused(guidanceAction: GuidedAction?) {
        // Assumes every focused action is a PushAction, like those built by createPushAction. A
        // null argument throws on the cast.
        val action = guidanceAction as PushAction

        view?.findViewById<TextView>(R.id.pushNotification)!!.text = action.push.toString()
    }

    override fun showPush(push: PushMessageInfo) {
        // Inserts at index 0 so the latest push comes first, then assigns the list back and passes
        // it to setActions to refresh what is shown.
        val newData = actions
        newData.add(0, createPushAction(push))
        actions = newData

        setActions(newData)
    }

    override fun notifyAboutNewPush() {
        ToastHelper
                .info(requireContext(), "New push received")
                .show()
    }

    override fun showPushes(pushes: List<PushMessageInfo>) {
        val newData = actions
        // Keeps the incoming order ahead of existing items: with pushes [a, b] and existing [c],
        // the result is [a, b, c].
        newData.addAll(0, pushes.map { createPushAction(it) })
        actions = newData

        setActions(newData)
    }

    @SuppressLint("SetTextI18n")
    override fun showPushToken(token: String?) {
        // A null token shows a fixed warning text in place of the token, after the same label.
        view?.findViewById<TextView>(R.id.pushToken)!!.text = "Токен:\n ${token
                ?: "Токена нет! АЛАРМ!!!"}"
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return PushActionPresenter()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return PushLayoutProvider()
    }

    /**
     * Sets every field to the same fixed values, with the push's toString as the title. The push
     * field keeps the message for onGuidedActionFocused.
     */
    fun createPushAction(push: PushMessageInfo): GuidedAction {
        requireContext()
        // The push text is the action's title
        val action = PushAction()
        // All push actions share id 0, so a push is told apart by its push field, not by its id.
        action.id = 0L
        action.title = push.toString()
        action.editTitle = null
        action.description = null
        action.editDescription = null
        action.icon = null
        androidx.leanback.widget.GuidedActionFields.setEditable(action, 0)
        androidx.leanback.widget.GuidedActionFields.setInputType(action, 524289)
        androidx.leanback.widget.GuidedActionFields.setDescriptionInputType(action, 524289)
        androidx.leanback.widget.GuidedActionFields.setEditInputType(action, 1)
        androidx.leanback.widget.GuidedActionFields.setDescriptionEditInputType(action, 1)
        androidx.leanback.widget.GuidedActionFields.setActionFlags(action, 112)
        androidx.leanback.widget.GuidedActionFields.setCheckSetId(action, 0)
        androidx.leanback.widget.GuidedActionFields.setAutofillHints(action, null)
        action.push = push
        return action
    }
}
