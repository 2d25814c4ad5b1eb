/*
 * Collects a card number, expiry date and CVV on a TV screen with an on-screen keyboard, and moves
 * focus forward as each field fills. The keyboard is bound to one input at a time: focusEditText
 * detaches it and attaches it to the given field, while hideKeyboardAndFocusBuy hides and detaches
 * it and then focuses the buy button. Masked text listeners pass extracted values to the inner
 * watchers, which clear the shared error line, pick the card brand logo and advance focus. The
 * presenter drives the screen through the CardInputView callbacks.
 */
package com.tordaria.zabava.ui.bankcard.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.leanback.widget.SharedKeyListener
import app.bankcard.BankCardComponent
import app.bankcard.DaggerBankCardComponent
import app.clicks.CardInputView
import app.clicks.KeyDownListener
import app.clicks.ViewClickDispatcher
import app.datefield.DateConstants
import app.datefield.DateInputFormatter
import components.ComponentOwner
import app.injection.Injection
import app.mvp.BaseAnalyticsFragment
import app.toast.ToastHelper
import app.ui.click.setGone
import app.ui.click.setInvisible
import app.ui.click.setVisible
import app.ui.support.SimpleTextWatcher
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.tordaria.zabava.ui.bankcard.BankCardActivity
import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter
import moxy.presenter.InjectPresenter
import ru.rt.video.app.payment.api.data.BankCardType
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_keyboard.KeyboardView
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText
import ru.rt.video.app.uikit.UiKitButton
import ru.rt.video.app.uikit.textview.UiKitTextView

class BankCardFragment : BaseAnalyticsFragment(R.layout.bank_card_fragment), CardInputView, ComponentOwner<Any>,
    View.OnFocusChangeListener, KeyDownListener {

    @InjectPresenter
    lateinit var presenter: BankCardPresenter

    val numberTextWatcher = NumberTextWatcher()
    val dateTextWatcher = DateTextWatcher()
    val editorActionListener = EditorActionListener()
    companion object {
        const val initialIndex = 0
        // Uses invisible rather than gone, so the error line keeps its space in the layout. Every
        // text change in any of the three fields calls this, and requireView throws if the view
        // does not exist yet.
        fun hideErrorMessage(fragment: BankCardFragment) {
            val errorTextView = fragment.requireView().findViewById<UiKitTextView>(R.id.error)
            if (errorTextView.isVisible) {
                errorTextView.setInvisible()
            }
        }
    }

    /**
     * If getDrawable returns null, the current icon is left as it is.
     */
    override fun showCardNumberIcon(@DrawableRes iconRes: Int) {
        ContextCompat.getDrawable(
            requireContext(),
            iconRes
        )
            ?.let {
                requireView().findViewById<UiKitEditText>(R.id.bank_card_number).setIcon(it)
            }
    }

    override fun setButtonText(text: String) {
        requireView().findViewById<UiKitButton>(R.id.buy).setTitle(text)
    }

    override fun setSubtitle(text: String) {
        with(requireView().findViewById<UiKitTextView>(R.id.subtitle)) {
            setVisible()
            setText(text)
        }
    }

    override fun showError(message: String) {
        ToastHelper.factory.makeToast(requireContext(), message).show()
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code reaches the presenter; the result code and data are not passed on.
        presenter.onActivityResult(requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (Injection.componentManager.getComponent(this) as BankCardComponent).inject(this)
        // Injection above runs before super.onCreate, so injected fields are set before the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun createComponent(): Any {
        // Casts the host to BankCardActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        val activity = activity as BankCardActivity
        val appComponent = activity.activityComponent
        return DaggerBankCardComponent
            .builder()
            .appComponent(appComponent)
            .build()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // When the buy button gains focus, the keyboard is only made invisible. It stays attached
        // to its last input, unlike in hideKeyboardAndFocusBuy.
        if (v == requireView().findViewById<UiKitButton>(R.id.buy) && hasFocus) {
            requireView().findViewById<KeyboardView>(R.id.keyboard).setInvisible()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only while the number field is selected do DPAD_DOWN or an unknown key code jump to the
        // date field. Every other case returns false, so BankCardActivity falls back to its
        // default key handling.
        if (requireView().findViewById<UiKitEditText>(R.id.bank_card_number).isSelected) {
            when (keyCode) {
                KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    focusEditText(
                        requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
                    )
                    return true
                }
            }
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
            .setOnKeyListener(SharedKeyListener(this))

        requireView().findViewById<KeyboardView>(R.id.keyboard).setInputs(
            requireView().findViewById(R.id.bank_card_number),
            requireView().findViewById(R.id.bank_card_date),
            requireView().findViewById(R.id.bank_card_cvv)
        )

        // Starts the keyboard on the number field. Detaching first clears any earlier binding, the
        // same order focusEditText uses.
        with(requireView().findViewById<KeyboardView>(R.id.keyboard)) {
            val initialView = requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
            detachInput()
            attachInput(initialView)
        }

        requireView().findViewById<UiKitButton>(R.id.buy).onFocusChangeListener = this

        requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
            .setOnEditorActionListener(editorActionListener)
        requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
            .setOnEditorActionListener(editorActionListener)
        requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv)
            .setOnEditorActionListener(editorActionListener)


        // The mask takes groups of 4, 4, 4 and 7 digits, so the extracted value holds up to 19
        // digits. For example, 16 digits display as "1234 5678 9012 3456" and arrive at
        // numberTextWatcher without spaces.
        requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
            .editText.addTextChangedListener(
                MaskedTextChangedListener(
                    "[0000] [0000] [0000] [0000000]",
                    false,
                    requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
                        .editText,
                    null,
                    numberTextWatcher
                )
            )
        // Two digits, a fixed slash, two digits. The slash sits in braces, so it is part of the
        // extracted value: "12/25" is 5 characters, which is the count DateTextWatcher waits for.
        // Values reach dateTextWatcher through DateInputFormatter.
        requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
            .editText.addTextChangedListener(
                MaskedTextChangedListener(
                    "[00]{/}[00]",
                    false,
                    requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
                        .editText,
                    null,
                    DateInputFormatter(
                        requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
                            .editText,
                        false,
                        dateTextWatcher
                    )
                )
            )

        // The CVV field has no mask, so the raw text length is checked. Only a length of exactly 3
        // hides the keyboard and focuses buy; a change that jumps to 4 characters does not move
        // on.
        requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv)
            .editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    hideErrorMessage(this@BankCardFragment)

                    s?.let {
                        if (it.count() == 3) {
                            hideKeyboardAndFocusBuy()
                        }
                    }
                }
            })

        requireView().findViewById<UiKitButton>(R.id.buy).setOnClickListener(ViewClickDispatcher(this))
    }

    override fun requestFocusToCardNumber() {
        focusEditText(
            requireView().findViewById(R.id.bank_card_number)
        )
    }

    override fun hideCardNumberIcon() {
        val cardIcon =
            requireView()
                .findViewById<UiKitEditText>(R.id.bank_card_number)
                .icon
        cardIcon.setImageDrawable(null)
        cardIcon.setGone()
    }

    override fun setTitle(text: String) {
        requireView().findViewById<UiKitTextView>(R.id.title).setText(text)
    }

    /**
     * Class.toString adds a prefix, so this yields "class
     * com.tordaria.zabava.ui.bankcard.view.BankCardFragment".
     */
    fun getScreenTag(): String = BankCardFragment::class.java.toString()

    /**
     * Marks the error view of each listed field and shows the shared message. In this class, field
     * error views are only ever made visible; hideErrorMessage later hides only the shared message
     * line.
     */
    override fun showWrongInputDataWarning(wrongInputVariants: List<CardField>, errorMessage: String) {
        with(wrongInputVariants) {
            if (contains(CardField.NUMBER)) {
                requireView().findViewById<UiKitEditText>(R.id.bank_card_number)
                    .errorView.setVisible()
            }
            if (contains(CardField.DATE)) {
                requireView().findViewById<UiKitEditText>(R.id.bank_card_date)
                    .errorView.setVisible()
            }
            if (contains(CardField.CVV)) {
                requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv)
                    .errorView.setVisible()
            }
        }
        with(requireView().findViewById<UiKitTextView>(R.id.error)) {
            setText(errorMessage)
            setVisible()
        }
    }

    /**
     * Focus moves first, then the keyboard is rebound, so keyboard input goes to the newly focused
     * field rather than the previous one.
     */
    fun focusEditText(editText: UiKitEditText) {
        editText.requestFocus()
        with(requireView().findViewById<KeyboardView>(R.id.keyboard)) {
            detachInput()
            attachInput(editText)
        }
    }

    inner class DateTextWatcher : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(correct: Boolean, extractedValue: String, formattedValue: String) {
            hideErrorMessage(this@BankCardFragment)

            // Five characters means a full "MM/YY" with the slash counted, which sends focus on to
            // the CVV.
            if (extractedValue.count() == 5) {
                focusEditText(requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv))
            }
        }
    }

    inner class NumberTextWatcher : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(correct: Boolean, extractedValue: String, formattedValue: String) {
            hideErrorMessage(this@BankCardFragment)

            // With an empty number the icon is cleared, but the brand lookup below still runs on
            // the empty string.
            if (extractedValue.count() == 0) {
                // Goes through presenter.viewState rather than calling the method directly, so
                // Moxy's view state records the command along with the presenter's own.
                presenter.viewState.hideCardNumberIcon()
            }

            @DrawableRes
            val cardLogoId: Int? = when (DateConstants.getCardType(extractedValue)) {
                BankCardType.VISA -> R.drawable.logo_visa
                BankCardType.MASTERCARD -> R.drawable.logo_mastercard
                BankCardType.MAESTRO -> R.drawable.logo_maestro
                BankCardType.MIR -> R.drawable.logo_mir
                else -> null
            }

            cardLogoId?.let {
                presenter.viewState.showCardNumberIcon(it)
            }

            // Focus jumps only when the length equals exactly the last element of
            // ALLOWED_PREFIXES; a length that passes it in one change does not move focus.
            if (extractedValue.count() == DateConstants.ALLOWED_PREFIXES.last()) {
                focusEditText(requireView().findViewById<UiKitEditText>(R.id.bank_card_date))
            }
        }
    }

    inner class EditorActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Reacts to IME Done or to Enter on key down. Enter key-up and every other action
            // return false, so the framework handles them.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // The number and date branches compare against the container ids. The CVV branch
                // compares against the inner editText id, looked up each time an action arrives.
                // Branches are tried in order and the first match wins.
                when (textView?.id) {
                    R.id.bank_card_number ->
                        focusEditText(requireView().findViewById<UiKitEditText>(R.id.bank_card_date))

                    R.id.bank_card_date ->
                        focusEditText(requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv))

                    requireView().findViewById<UiKitEditText>(R.id.bank_card_cvv)
                        .editText.id -> hideKeyboardAndFocusBuy()
                }
                // Returns true for any Done or Enter, even when the id matches no branch, so the
                // event is consumed either way.
                return true
            }
            return false
        }
    }

    /**
     * Detaching stops keyboard input from reaching the last field. Focusing buy afterwards also
     * triggers onFocusChange, which hides the keyboard again.
     */
    fun hideKeyboardAndFocusBuy() {
        with(requireView().findViewById<KeyboardView>(R.id.keyboard)) {
            setInvisible()
            detachInput()
        }
        requireView().findViewById<UiKitButton>(R.id.buy).requestFocus()
    }
}
