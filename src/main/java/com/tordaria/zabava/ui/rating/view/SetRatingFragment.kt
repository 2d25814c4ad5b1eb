/*
 * Shows a rating picker with a row of rating buttons, a subtitle that repeats the picked rating,
 * an emoji image that follows focus, and a confirm button. Before the base onCreate runs, the
 * fragment is injected by a Dagger component built on the hosting SetRatingActivity's component.
 * Clicking a rating button stores the matching value on the presenter and sends showSelectedRating
 * through the presenter's view state. That call moves the highlight, rewrites the subtitle and
 * hands focus to the confirm button. showStartState runs the same path and then puts focus back on
 * the selected rating button.
 */
package com.tordaria.zabava.ui.rating.view

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.mvp.BaseAnalyticsFragment
import viewext.setThrottledClickListener
import com.tordaria.zabava.ui.rating.SetRatingActivity
import com.tordaria.zabava.ui.rating.presenter.SetRatingPresenter
import app.lifecycle.ComponentCleanupHolder
import moxy.presenter.InjectPresenter
import components.ComponentOwner
import rating.state.RatingView
import ratingdi.DaggerRatingInjector
import app.rating.di.RatingInjector
import app.rating.di.RatingModule
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.UiKitButton
import ru.rt.video.app.uikit.textview.UiKitTextView

class SetRatingFragment : BaseAnalyticsFragment(), RatingView, ComponentOwner<Any>,
    View.OnClickListener, View.OnFocusChangeListener {

    @InjectPresenter
    lateinit var presenter: SetRatingPresenter

    /**
     * Holds the button that is highlighted now; its look is reset before another takes its place,
     * so only one rating appears selected.
     */
    private var selectedButton: UiKitButton? = null

    /**
     * The key is the class name, so it is the same for every instance of this fragment.
     */
    override fun getComponentKey(): String = javaClass.toString()

    override fun createComponent(): Any {
        // The cast needs SetRatingActivity as the host; any other activity throws
        // ClassCastException here.
        val dependencies = (activity as SetRatingActivity).getActivityComponent()
        return DaggerRatingInjector.builder()
            .ratingModule(RatingModule())
            .ratingDependencies(dependencies)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentCleanupHolder.instance.getComponent(this) as RatingInjector).inject(this)
        // Injection runs above, before super.onCreate, so the injected fields are already set when
        // the base class starts.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.set_rating_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle starts with an empty rating text and is filled in once showSelectedRating
        // runs.
        view.findViewById<UiKitTextView>(R.id.subtitle)!!.text =
            getString(R.string.rate_subtitle, "")
        (view.findViewById<ViewGroup>(R.id.ratingButtonContainer)!!).forEach { child ->
            if (child.id != R.id.noneRateButton) {
                // The none button gets no click listener, so it can't be picked by clicking; like
                // every child, it still updates the emoji when focused.
                child.setThrottledClickListener(this)
            }
            child.onFocusChangeListener = this
        }
        // The confirm button's click goes through a ViewClickDispatcher that wraps this fragment,
        // not straight to onClick.
        view.findViewById<View>(R.id.setRatingButton)!!
            .setThrottledClickListener(app.clicks.ViewClickDispatcher(this))
    }

    override fun onClick(view: View?) {
        view?.let {
            presenter.run {
                // RateValue turns the clicked button's id into its rating, which is kept on the
                // presenter.
                rating = RateValue.fromButtonId(it.id).rateValue
                // The call goes through Moxy's view state instead of calling showSelectedRating
                // directly.
                viewState.showSelectedRating(rating)
            }
        }
    }

    override fun showSelectedRating(rating: Int) {

        // A rating that no RateValue carries falls back to the NONE button, so a button is always
        // found.
        val selected = (RateValue.values().firstOrNull { it.rateValue == rating } ?: RateValue.NONE)
            .let { requireView().findViewById<View>(it.buttonId) }

        selectedButton?.let {
            // The old selection gets its dark background back and loses its selected state; the
            // new one is drawn light below.
            it.setDarkBackground(true)
            it.isSelected = false
        }
        // The cast throws if the found view is not a UiKitButton.
        selectedButton = selected as UiKitButton
        selected.setDarkBackground(false)
        val fragmentResources: Resources = resources
        // The rating number is formatted into the rate string, and that text is then put into the
        // subtitle string.
        val ratingText = fragmentResources.getString(R.string.rate, rating)
        view?.apply {
            findViewById<UiKitTextView>(R.id.subtitle)!!.text =
                fragmentResources.getString(R.string.rate_subtitle, ratingText)
            findViewById<UiKitButton>(R.id.setRatingButton)!!.apply {
                // The confirm button becomes enabled, focusable and focused only after a rating
                // has been shown.
                isEnabled = true
                isFocusable = true
                requestFocus()
            }
        }
    }

    override fun showStartState(rating: Int) {
        showSelectedRating(rating)
        // showSelectedRating has just moved focus to the confirm button, so focus is moved back to
        // the selected rating.
        selectedButton?.requestFocus()
    }

    override fun showTitle(mediaItemTitleRes: Int) {
        view?.findViewById<UiKitTextView>(R.id.title)!!.text =
            getString(R.string.rate_title, getString(mediaItemTitleRes))
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == null) return

        if (hasFocus) {
            val rate = RateValue.fromButtonId(view.id)
            // The emoji follows whichever rating button has focus, even when that button isn't the
            // selected one.
            this.view?.findViewById<ImageView>(R.id.emojiSmileView)!!.apply {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), rate.emojiDrawableId))
            }
        }
    }

    /**
     * Calls action on each direct child, in index order from 0 to childCount - 1.
     */
    private fun ViewGroup.forEach(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            action(getChildAt(i))
        }
    }
}
