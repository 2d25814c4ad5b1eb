// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout test_billing_fragment.xml: each property looks its view up by id.

@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.test_billing_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.boughtProductToken: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.boughtProductToken)

val androidx.fragment.app.Fragment.purchaseBuyBtn: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.purchaseBuyBtn)

val androidx.fragment.app.Fragment.purchaseList: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.purchaseList)
