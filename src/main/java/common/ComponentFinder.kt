package common

import androidx.fragment.app.Fragment
import app.refill.AppComponent
import app.refill.DeleteBankCardComponent
import app.refill.DeleteBankCardModule
import app.ui.support.findRouter

/** Finds the screen component of the activity that hosts a fragment. */
object ComponentFinder {

    /** Throws if the host activity holds no screen component. */
    fun findComponent(fragment: Fragment): FragmentComponent =
        FragmentComponent(fragment.findRouter() as AppComponent.ScreenComponent)
}

/** A host's screen component, seen from its fragments: each plus gives a step's own component. */
class FragmentComponent(val screenComponent: AppComponent.ScreenComponent) {

    fun plus(module: DeleteBankCardModule): DeleteBankCardComponent =
        DeleteBankCardComponent(screenComponent, module)
}
