package base

import moxy.MvpAppCompatActivity

/**
 * The Moxy activity every screen activity of the app builds on; the presenters of the activity and
 * its fragments live through its MvpDelegate.
 */
abstract class BaseActivity : MvpAppCompatActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
