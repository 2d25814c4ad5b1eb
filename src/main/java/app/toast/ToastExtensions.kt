package app.toast

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Shows an error toast; a null context, or one without an application context, shows nothing.
 */
fun Context?.showErrorToast(message: CharSequence) {
    this?.applicationContext?.let {
        ToastHelper.error(it, message).show()
    }
}

/**
 * Shows an information toast over the fragment's screen; a fragment not attached shows nothing.
 */
fun showMessage(fragment: Fragment, message: CharSequence) {
    fragment.context?.applicationContext?.let {
        ToastHelper.info(it, message).show()
    }
}
