/*
 * Shows a guided-step screen for buying a channel. Its presenter pushes an action list, a logo,
 * status texts and a service card, which are drawn into buy_channel_fragment, inflated inside the
 * guided step's content area. The service image is blurred, center-cropped and darkened, then set
 * through imageTarget as the main container's background; onDestroyView clears that target. Action
 * clicks are matched by numeric id to presenter or router calls. Channel picks from a selector
 * opened over this screen are passed on to the parentListener captured in setTargetFragment.
 * Injection must happen before super.onCreate.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.GuidedAction
import app.preview.BuyChannelView
import app.cards.MediaServiceCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter
import app.leanback.presenter.BaseTvActivity
import app.refill.AppComponent
import dimens.DimenUtils
import app.mvp2.BackPressGuidedFragment
import app.image2.loadImageWithDefaults
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import app.ui.support.MediaItemUiHelper
import app.ui.support.ScreenRouter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tw.R
import app.util4.ResourceResolver
import ui.card2.LayoutCalculator
import ui.card2.ToggleSource
import app.ui.click.setHeight
import app.ui.click.setWidth
import transformations.BlurTransformation
import transformations.ColorFilterTransformation
import transformations.RoundedCornersTransform

class BuyChannelFragment : BackPressGuidedFragment(), BuyChannelView, ChannelAndEpgSelectorFragment.ChannelSelectionListener, ToggleSource {

    /**
     * Dagger injects this instance. The Moxy binder's providePresenter then fills it in and hands
     * it back, so Moxy uses this same object.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: BuyChannelPresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var resourceResolver: ResourceResolver

    @Inject
    lateinit var uiCalculator: LayoutCalculator

    /**
     * Set only when the target fragment implements the listener; while it is null, the relays in
     * openChannel and playChannelWithEpg do nothing.
     */
    private var parentListener: ChannelAndEpgSelectorFragment.ChannelSelectionListener? = null

    /**
     * Public because the presenter binder reads it. The "CHANNEL" argument must hold a Channel, or
     * the first read fails the cast.
     */
    val channelProvider: Channel by lazy {
        requireArguments().getSerializable("CHANNEL") as Channel
    }

    /**
     * An absent "EPG" argument gives null through the safe cast.
     */
    private val epgProvider: Epg? by lazy {
        requireArguments().getSerializable("EPG") as? Epg
    }

    /**
     * Both sizes are forced onto the service card's content in showService.
     */
    private val cardWidthProvider: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.service_card_holder_width)
    }

    private val cardHeightProvider: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.service_card_holder_height)
    }

    /**
     * Held in a field so that onDestroyView can clear this same target. The background is set only
     * while the view exists, and onLoadCleared leaves it in place.
     */
    private val imageTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view?.findViewById<ConstraintLayout>(R.id.buyChannelMainContainer)
                    ?.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun showBasicInfo(
            actions: List<BuyChannelPresenter.Action>,
            channelFullLogoUrl: String,
            channelAvailableInPacketText: String,
            statusText: String
    ) {
        // Each GuidedAction keeps its presenter Action's id, and onGuidedActionClicked dispatches
        // on those ids.
        val guidedActions = actions.map {
            GuidedAction.Builder(context)
                    .id(it.id)
                    .title(it.title)
                    .enabled(it.isEnabled)
                    .build()
        }
        setActions(guidedActions)

        channelFullLogoUrl.let {
            (view?.findViewById<View>(R.id.channelLogo) as ImageView).loadImageWithDefaults(
                    it,
                    multitransform = *arrayOf<Transformation<Bitmap>>(RoundedCornersTransform(DimenUtils.dpToPx(2), 0))
            )
        }
        (view?.findViewById<View>(R.id.channelAvailableInPacket) as TextView).text = channelAvailableInPacketText
        (view?.findViewById<View>(R.id.channelAvailableStatus) as TextView).text = statusText
    }

    override fun showService(service: Service) {
        // This local card presenter hides the injected presenter field inside this method.
        val presenter = MediaServiceCardPresenter(requireContext(), resourceResolver, uiCalculator)
        val serviceCard = presenter.createCardView(view?.findViewById<View>(R.id.serviceCardHolder) as ViewGroup)
        // Taking focus away means the card is display only and cannot be reached with the D-pad.
        serviceCard.findViewById<BaseCardView>(R.id.service_container)!!.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        serviceCard.findViewById<ConstraintLayout>(R.id.service_content)!!.apply {
            setWidth(cardWidthProvider)
            setHeight(cardHeightProvider)
        }

        // Every call adds one more card to the holder and never removes earlier ones.
        view?.findViewById<FrameLayout>(R.id.serviceCardHolder)!!.addView(serviceCard)
        presenter.bindService(service, serviceCard)

        // The loaded result goes to imageTarget, not to an ImageView, and ends up as the container
        // background.
        Glide.with(this)
                .load(service.image)
                .apply(RequestOptions().transform(MultiTransformation<Bitmap>(
                        BlurTransformation(15, 12),
                        CenterCrop(),
                        ColorFilterTransformation(ContextCompat.getColor(requireContext(), R.color.black_50))
                )))
                .into(imageTarget)
    }

    /**
     * Acts as the back-press handler. If the selector is on top of android.R.id.content, the back
     * stack is popped to it, and flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. Otherwise
     * backPressAction runs. It always returns true, so the press counts as handled.
     */
    override fun isEnabled(): Boolean {
        if (requireFragmentManager().findFragmentById(android.R.id.content) is ChannelAndEpgSelectorFragment) {
            popBackStackToGuidedStepSupportFragment(ChannelAndEpgSelectorFragment::class.java, 1)
        } else {
            backPressAction.invoke()
        }
        return true
    }

    /**
     * This fragment stays in place while the selector opens over it. Making this fragment the
     * selector's target sends its picks to openChannel and playChannelWithEpg here. Backing out of
     * the selector puts focus back on zalnefen_root.
     */
    override fun closeScreen() {
        val fragment = ChannelAndEpgSelectorFragment.newInstance(channelProvider, epgProvider,
                chooseEpg = false).apply {
            setTargetFragment(this@BuyChannelFragment, 0)
            setBackPressAction {
                this@BuyChannelFragment.view?.findViewById<View>(R.id.zalnefen_root)?.run { requestFocus() }
            }
        }
        androidx.leanback.app.GuidedStepSupportFragment.add(requireFragmentManager(), fragment)
    }

    /**
     * Lets the presenter run router commands through the injected router.
     */
    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        lambda.invoke(router)
    }

    /**
     * Injection comes first because Moxy's binding during super.onCreate reads the lateinit
     * presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseTvActivity)
                .getActivityComponent()
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Sets the left padding of the action root to 0 while keeping the other sides.
        view!!.findViewById<View>(R.id.action_fragment_root)!!.apply {
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
        // With a parent given, the layout is attached to content_fragment, and the return value is
        // not needed.
        inflater.inflate(R.layout.buy_channel_fragment, view.findViewById<ViewGroup>(R.id.content_fragment))
        return view
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided_NarrowActions

    /**
     * Id 1 opens purchase options for the presenter's channel. Ids 2 and 4 route service details
     * through applyUpdate, and id 4 does nothing when there is no service. Id 3 opens the selector
     * through closeScreen.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            1L -> presenter.showPurchaseOptions(presenter.channel)
            2L -> presenter.viewState.applyUpdate { serviceDetails(presenter) }
            3L -> presenter.viewState.closeScreen()
            4L -> presenter.service?.let { service -> presenter.viewState.applyUpdate { serviceDetails(service) } }
        }
    }

    override fun showProgress() {
        // The view and progressBar must both exist, because the !! fails on null.
        view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
    }

    /**
     * Whenever the new target implements the listener, it is captured for relaying channel picks.
     */
    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        if (fragment is ChannelAndEpgSelectorFragment.ChannelSelectionListener) {
            parentListener = fragment
        }
    }

    override fun openChannel(channel: Channel, wasChangedByUpDown: Boolean) {
        parentListener?.openChannel(channel, wasChangedByUpDown)
    }

    override fun playChannelWithEpg(channel: Channel, epg: Epg?, wasChangedWithUpDown: Boolean) {
        parentListener?.playChannelWithEpg(channel, epg, wasChangedWithUpDown)
    }

    /**
     * Only hides the router's loader; the fragment's own data is left untouched.
     */
    override fun clearData() {
        router.hideLoader()
    }

    override fun onDestroyView() {
        // Clearing before super stops Glide from delivering into the view that is being destroyed.
        Glide.with(this).clear(imageTarget)
        super.onDestroyView()
    }
}
