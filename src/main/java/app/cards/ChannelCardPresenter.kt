/*
 * Abstract base for channel cards. The base presenter's bindCard passes straight to onBindChannel,
 * and createCardView inflates the layout from getCardLayoutId() as a BaseCardView.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.leanback.widget.BaseCardView
import app.leanback.presenter.AbstractCardPresenter
import ru.rt.video.app.networkdata.data.Channel

@UiThread
abstract class ChannelCardPresenter(
    context: Context,
    layoutId: Int
) : AbstractCardPresenter<BaseCardView, Channel>(context, layoutId) {

    override fun bindCard(item: Channel, cardView: BaseCardView) {
        onBindChannel(item, cardView)
    }

    abstract fun onBindChannel(channel: Channel, cardView: BaseCardView)

    /**
     * The constructor's layoutId goes only to the base class, because the card layout comes from
     * getCardLayoutId(). A root that is not a BaseCardView makes the cast throw.
     */
    override fun createCardView(parent: ViewGroup): BaseCardView {
        val view = LayoutInflater.from(context).inflate(getCardLayoutId(), parent, false)
        return view as BaseCardView
    }

    abstract fun getCardLayoutId(): Int
}
