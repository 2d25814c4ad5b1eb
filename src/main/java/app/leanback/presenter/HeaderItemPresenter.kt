/*
 * Renders a row header as an icon plus a label and fades it by selection level. The icon comes
 * first from iconCache by URL. On a cache miss, a non-empty URL other than "settings" is loaded
 * through IconLoadTarget, which tints the result and stores it so later binds hit the cache.
 * Otherwise a bundled drawable chosen by the header id is shown.
 */
package app.leanback.presenter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.Row
import app.menu.ui.DrawableCache
import app.image2.loadImage
import ru.rt.video.app.tw.R
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.utils.setImageTinted
import app.ui.click.inflate

class HeaderItemPresenter(val iconCache: DrawableCache) : RowHeaderPresenter(R.layout.lb_row_header) {

    /**
     * Opacity of an unselected header. It is applied at creation and used as the floor in
     * onSelectLevelChanged.
     */
    var alpha: Float = 0.5f

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val row = item as Row
        val headerItem = row.headerItem as IconItem

        // The !! throws if the inflated layout has no header_icon view.
        val headerIcon = viewHolder.view.findViewById<AppCompatImageView>(R.id.header_icon)!!
        val imageUrl = headerItem.iconUrl
        // A cache hit skips both the remote load and the id-based fallback.
        val cachedDrawable = iconCache.drawables[imageUrl]
        if (cachedDrawable != null) {
            headerIcon.setImageTinted(cachedDrawable, R.color.white)
        } else {
            val resources = viewHolder.view.resources
            // The header id picks the bundled fallback drawable; any id not listed gets
            // navigation_menu_apps.
            val drawableId = when (headerItem.id.toInt()) {
                40 -> R.drawable.navigation_menu_home
                41 -> R.drawable.navigation_menu_movies
                42 -> R.drawable.navigation_menu_serials
                43 -> R.drawable.navigation_menu_kids
                16 -> R.drawable.navigation_menu_tv
                12 -> R.drawable.navigation_menu_favorites
                35 -> R.drawable.navigation_menu_education
                77 -> R.drawable.navigation_menu_qa
                9 -> R.drawable.navigation_menu_multiscreen
                else -> R.drawable.navigation_menu_apps
            }
            val defaultDrawable = resources.getDrawable(drawableId, null)

            // In the loading branch, defaultDrawable is built but not shown.
            if (imageUrl.isNotEmpty() && imageUrl != "settings") {
                // do not load "settings" url
                val target = IconLoadTarget(headerIcon, imageUrl)
                headerIcon.loadImage(imageUrl, useCrossFade = false, target = target)
            } else {
                headerIcon.setImageTinted(defaultDrawable, R.color.white)
            }
        }

        val row_title = headerItem.name
        (viewHolder.view.findViewById<View>(R.id.header_label) as TextView).text = row_title
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = parent.inflate(R.layout.header_item_with_icon)
        // Starts the header at unselected opacity before any selection level is reported.
        view.alpha = alpha
        return RowHeaderPresenter.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {
        // Opacity rises linearly from alpha to 1. With alpha 0.5: selectLevel 0 gives 0.5, 0.5
        // gives 0.75, and 1 gives 1.0.
        val i = 1.0f - alpha
        holder.view.alpha = alpha + holder.selectLevel * i
    }

    /**
     * Tints whatever Glide delivers white. Only a successful result is cached under iconUrl, so a
     * failed URL is tried again on the next bind.
     */
    inner class IconLoadTarget(val imageView: ImageView, val iconUrl: String) : CustomViewTarget<ImageView, Drawable>(imageView) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageTinted(resource, R.color.white)
            iconCache.drawables.put(iconUrl, resource)
        }

        override fun onLoadFailed(error: Drawable?) {
            if (error != null) {
                imageView.setImageTinted(error, R.color.white)
            }
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            // do nothing
        }

        override fun onResourceLoading(placeholder: Drawable?) {
            if (placeholder != null) {
                imageView.setImageTinted(placeholder, R.color.white)
            }
        }
    }
}
