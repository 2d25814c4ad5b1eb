package app.refill

/**
 * The billing screens' view of the activity's screen component (the activity component is an
 * [AppComponent.ScreenComponent]); the screens inject themselves through extensions beside them
 * (com.tordaria.zabava.ui.purchase.billing.view.BillingInjection).
 */
typealias BillingComponent = AppComponent.ScreenComponent

/**
 * The device screens' view of the activity's screen component; its plus and inject extensions
 * stand beside those screens (com.tordaria.zabava.ui.devices.view.EditDeviceInjection).
 */
typealias ScreenComponentHolder = AppComponent.ScreenComponent

/** The profile screens' view of the activity's screen component. */
typealias ActivityComponent = AppComponent.ScreenComponent
