package app.ui.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.media.AudioManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.rt.video.app.networkdata.data.mediaview.BannerSize
import ru.rt.video.app.networkdata.data.mediaview.DortaLor
import ru.rt.video.app.networkdata.data.mediaview.DortaLorBannerItem
import ru.rt.video.app.networkdata.data.mediaview.DortaLorEpgItem
import ru.rt.video.app.networkdata.data.mediaview.DortaLorMediaItem
import ru.rt.video.app.networkdata.data.mediaview.ShelfDortaLor
import app.toast.ToastHelper

/**
 * Passes this to disposables.b and returns this, so the call can be chained.
 */
fun io.reactivex.disposables.Disposable.addDisposable(disposables: io.reactivex.disposables.CompositeDisposable): io.reactivex.disposables.Disposable {
    disposables.add(this)
    return this
}

/**
 * Получаем цвет по идентификатору ресурса цвета.
 */
fun Context.getAttrColor(attr: Int) = x.a_2.d_2.a(this, attr)

fun Context.getMusicVolume(): Int {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // This is a volume step index from 0 up to the stream's maximum, not a percentage.
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}

/**
 * A null or non-shelf block gives false. An empty shelf gives true, since all() holds on no items.
 * Large banners or other item types give false.
 */
fun DortaLor?.isCompactShelf(): Boolean =
    this is ShelfDortaLor && items.all {
        when (it) {
            is DortaLorBannerItem -> it.banner.size == BannerSize.MEDIUM || it.banner.size == BannerSize.SMALL
            is DortaLorMediaItem, is DortaLorEpgItem -> true
            else -> false
        }
    }

/**
 * Null and other drawable types are left unchanged.
 */
fun Drawable?.setDrawableColor(@ColorInt color: Int) {
    when (this) {
        is GradientDrawable -> setColor(color)
        is ShapeDrawable -> paint.color = color
        is ColorDrawable -> setColor(color)
    }
}

fun ImageView.setImageTinted(drawable: Drawable, @ColorRes attrIdTintColor: Int) {
    // mutate() keeps the tint from spreading to other drawables sharing the same constant state.
    val tintable = drawable.mutate()
    tintable.setTint(context.getAttrColor(attrIdTintColor))
    setImageDrawable(tintable)
}

fun Context?.showToastResource(@StringRes messageId: Int) {
    // A null context shows nothing. The string is resolved with this context, and the toast is
    // built with the application context.
    val context = this ?: return
    context.applicationContext?.let{
        ToastHelper.makeToast(it, context.getString(messageId)).show()
    }
}

fun Context?.showToastText(message: CharSequence) {
    // A null context, or one without an application context, shows nothing.
    this?.applicationContext?.let{
        ToastHelper.makeToast(it, message).show()
    }
}

fun Context?.showAlternateToast(message: CharSequence) {
    this?.applicationContext?.let{
        ToastHelper.makeAlternateToast(it, message).show()
    }
}
