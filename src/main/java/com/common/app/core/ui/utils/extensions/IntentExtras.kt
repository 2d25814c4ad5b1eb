package com.common.app.core.ui.utils.extensions

import android.content.Intent
import androidx.core.os.bundleOf

/** Puts every pair into the intent's extras, with the value types bundleOf accepts. */
fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent = putExtras(bundleOf(*pairs))
