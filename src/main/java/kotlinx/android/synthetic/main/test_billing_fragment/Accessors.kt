// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout test_billing_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.test_billing_fragment

import ru.rt.video.app.tw.R

/**
 * Every read of these properties looks the view up again and caches nothing. requireView() throws
 * IllegalStateException while the fragment has no view, which is before onCreateView returns or
 * after onDestroyView. The !! turns an id missing from the view tree into a NullPointerException.
 */
val androidx.fragment.app.Fragment.boughtProductToken: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.boughtProductToken)!!

/**
 * findViewById casts the view it finds to the property's type, so a view of another class under
 * this id throws ClassCastException when the property is read.
 */
val androidx.fragment.app.Fragment.buyAndConsume: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.buyAndConsume)!!

val androidx.fragment.app.Fragment.consume: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.consume)!!

val androidx.fragment.app.Fragment.loadPurchases: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.loadPurchases)!!

val androidx.fragment.app.Fragment.loadPurchasesDetails: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.loadPurchasesDetails)!!

val androidx.fragment.app.Fragment.openPurchaseActivity: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.openPurchaseActivity)!!

val androidx.fragment.app.Fragment.purchaseBuyBtn: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.purchaseBuyBtn)!!

val androidx.fragment.app.Fragment.purchaseList: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.purchaseList)!!

/**
 * Reading one of these inside a loop or a frequent callback repeats the tree search each time.
 */
val androidx.fragment.app.Fragment.subscribe: android.widget.Button
    get() = requireView().findViewById<android.widget.Button>(R.id.subscribe)!!
