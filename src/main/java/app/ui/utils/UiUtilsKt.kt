/*
 * Extension helpers shared by UI code: they chain Rx disposables into a composite, resolve and
 * parse colors, read the music stream volume, classify media blocks, recolor drawables and show
 * info toasts through ToastHelper. Each toast helper takes a nullable Context and does nothing
 * when it, or its application context, is null.
 */
@file:JvmName("UiUtilsKt")

package app.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.media.AudioManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.rt.video.app.networkdata.data.mediaview.BannerSize
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBannerItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockEpgItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockMediaItem
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import app.toast.ToastHelper

/**
 * Returns the receiver so the add can sit at the end of a subscribe chain.
 */
fun io.reactivex.disposables.Disposable.addDisposable(disposables: io.reactivex.disposables.CompositeDisposable): io.reactivex.disposables.Disposable {
    disposables.add(this)
    return this
}

/**
 * Получаем цвет по идентификатору ресурса цвета.
 */
fun Context.getAttrColor(attr: Int): Int = ContextCompat.getColor(this, attr)

/** The same, called as a plain function: getAttrColor(context, R.color.x). */
@JvmName("getAttrColorOf")
fun getAttrColor(context: Context, attr: Int): Int = ContextCompat.getColor(context, attr)

/**
 * Same call as getAttrColor; the id is a color resource, not a theme attribute.
 */
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Parses "#RRGGBB" / "#AARRGGBB" (the '#' may be missing); null, blank or malformed text gives
 * [defaultColor].
 */
@ColorInt
fun String?.parseColor(@ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
    if (this.isNullOrBlank()) return defaultColor
    val text = trim()
    return try {
        // A missing '#' is added, so "ff0000" is read as "#ff0000". Wrong lengths or non-hex text
        // make Color.parseColor throw, and the catch returns the default.
        Color.parseColor(if (text.startsWith("#")) text else "#$text")
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

fun Context.getMusicVolume(): Int {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}

/**
 * True only for a ShelfMediaBlock whose every item is a medium or small banner, a media item or an
 * EPG item. An empty shelf passes `all` and counts as compact; null gives false.
 */
fun MediaBlock?.isCompactShelf(): Boolean =
    this is ShelfMediaBlock && items.all {
        when (it) {
            is MediaBlockBannerItem -> it.banner.size == BannerSize.MEDIUM || it.banner.size == BannerSize.SMALL
            is MediaBlockMediaItem, is MediaBlockEpgItem -> true
            else -> false
        }
    }

fun Drawable?.setDrawableColor(@ColorInt color: Int) {
    // Drawable types not listed here, and null, are left unchanged.
    when (this) {
        is GradientDrawable -> setColor(color)
        is ShapeDrawable -> paint.color = color
        is ColorDrawable -> setColor(color)
    }
}

fun ImageView.setImageTinted(drawable: Drawable, @ColorRes attrIdTintColor: Int) {
    // mutate keeps the tint from reaching other drawables that share this one's state.
    val tintable = drawable.mutate()
    tintable.setTint(context.getAttrColor(attrIdTintColor))
    setImageDrawable(tintable)
}

fun Context?.showToastResource(@StringRes messageId: Int) {
    // The toast is built on the application context, while the text is resolved from the receiver.
    val context = this ?: return
    context.applicationContext?.let{
        ToastHelper.info(it, context.getString(messageId)).show()
    }
}

fun Context?.showToastText(message: CharSequence) {
    this?.applicationContext?.let{
        ToastHelper.info(it, message).show()
    }
}

fun Context?.showAlternateToast(message: CharSequence) {
    this?.applicationContext?.let{
        ToastHelper.info(it, message, Toast.LENGTH_LONG, false).show()
    }
}
