package app.ui.support

import keys.KeySource

/**
 * The key source the activities hand to BillingManager. The Play Billing licence key is not part
 * of these sources, so every part is empty: the assembled key is empty and purchase signature
 * validation cannot pass.
 */
object EncodedKeyProvider : KeySource {
    override fun firstPart(): String = ""

    override fun secondPart(): String = ""

    override fun thirdPart(): String = ""

    override fun fourthPart(): String = ""
}
