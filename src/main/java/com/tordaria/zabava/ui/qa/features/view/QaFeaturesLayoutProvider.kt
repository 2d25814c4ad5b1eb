/*
 * Guidance stylist whose only change is supplying the qa_feature_fragment layout for the guidance
 * area.
 */
package com.tordaria.zabava.ui.qa.features.view

import androidx.leanback.widget.GuidanceStylist
import ru.rt.video.app.tw.R

class QaFeaturesLayoutProvider : GuidanceStylist() {

    override fun onProvideLayoutId(): Int = R.layout.qa_feature_fragment
}
