/*
 * An on-screen keyboard built as a GridLayout of KeyView children that types into UiKitEditText
 * fields through an InputConnection. Construction reads default size, page, language, shift
 * modifier, behavior and a focus-direction code from styled attributes, then builds the keys
 * without taking focus. attachInput applies each field's own settings or the defaults, opens a
 * connection to that field and rebuilds the keys with focus. detachInput and focusSearch release
 * the field again. onKeyClick and handleKeyEvent in the companion act on clicked keys and key
 * events by reading and rewriting the shared currentInput, inputConnection and current* state.
 */
package ru.rt.video.app.tw_keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.GridLayout
import app.ui.click2.ClickHandler
import app.clicks.ViewClickDispatcher
import errors.WhenBranchException
import keyboard.Alphabet
import keyboard.KeyboardLayouts
import keyboard.KeyboardMode
import keyboard.KeyboardPage
import keyboard.Language
import app.keyboard.KeyView
import app.keyboard.KeyViewAttrs
import app.keyboard.KeyboardKeyListener
import keylayout.KeyLayout
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText
import solver.KeyboardIndexUtils
import app.ui.click.setGone
import app.ui.click.setVisible

class KeyboardView(
    context: Context,
    attrs: AttributeSet?
) : GridLayout(context, attrs, 0) {
    /**
     * Set only by attachInput and cleared by detachInput; while it is null, character and delete
     * keys in onKeyClick change no text.
     */
    var inputConnection: InputConnection? = null
    /**
     * The field being edited, or null when none is attached; focusSearch, the key handlers and
     * detachInput all read it.
     */
    var currentInput: UiKitEditText? = null
    var defaultSize = KeyboardMode.EXTENDED
    var currentSize = KeyboardMode.EXTENDED
    var defaultType = KeyboardPage.QWERTY
    var currentType = KeyboardPage.QWERTY
    var defaultLang = Language.RUS
    var currentLang = Language.RUS

    // Shift modifier: 1 = off, 2 = shift for the next character, 3 = caps lock
    var defaultModifier = 1
    var currentModifier = 1
    /**
     * updateFocusability compares the ordinal of the current behavior with the ordinals of 1 and
     * 2, to either block focus on the keys or hide the view.
     */
    var defaultBehavior = 1
    var currentBehavior = 1
    /**
     * Every KeyView added by buildKeyboard, in layout order; clearKeys empties it together with
     * the child views.
     */
    val keyViews = mutableListOf<KeyView>()
    /**
     * Kept in the order passed to setInputs, which the next-action key uses to find the field
     * after the current one.
     */
    private var inputs: Array<out UiKitEditText> = arrayOf()
    val keyClickListener: View.OnClickListener = ViewClickDispatcher(this)
    /**
     * The two listener instances differ only in the second argument: 0 for the input fields and 1
     * for the keys.
     */
    val inputKeyListener: View.OnKeyListener = KeyboardKeyListener(this, 0)
    val keyKeyListener: View.OnKeyListener = KeyboardKeyListener(this, 1)
    /**
     * This initializer also fills the default fields as a side effect; it is declared above init,
     * so the first buildKeyboard already sees the attribute values.
     */
    val nextFocusKeyCode: Int = context
        .theme
        .obtainStyledAttributes(
            attrs,
            KeyViewAttrs.ATTRS,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        )
        .run {
            // try/finally makes recycle run even if an index lookup below throws.
            try {
                // Each value is read from a fixed index in KeyViewAttrs.ATTRS and holds an
                // ordinal, with the given fallback when the attribute is absent.
                val keySize = getInt(
                    /* index = */ 3,
                    /* defValue = */ KeyboardMode.EXTENDED.ordinal
                )
                val keyType = getInt(
                    /* index = */ 5,
                    /* defValue = */ KeyboardPage.QWERTY.ordinal
                )
                val keyLang = getInt(
                    /* index = */ 1,
                    /* defValue = */ Language.RUS.ordinal
                )
                val keyModifier = getInt(
                    /* index = */ 2,
                    /* defValue = */ KeyboardIndexUtils.ordinalOf(1)
                )
                val keyBehavior = getInt(
                    /* index = */ 0,
                    /* defValue = */ KeyboardIndexUtils.ordinalOf(1)
                )
                val nextFocusKeyCode = getInt(
                    /* index = */ 4,
                    /* defValue = */ -1
                )

                // Ordinals are used directly as array indices, so an attribute value outside an
                // enum's range throws ArrayIndexOutOfBoundsException during construction.
                defaultSize = KeyboardMode.values()[keySize]
                defaultType = KeyboardPage.values()[keyType]
                defaultLang = Language.values()[keyLang]
                defaultModifier = KeyboardIndexUtils.modifierValues()[keyModifier]
                defaultBehavior = KeyboardIndexUtils.behaviorValues()[keyBehavior]
                // Modifier and behavior also start their current values here; the current size,
                // page and language are set later by buildKeyboard.
                currentModifier = defaultModifier
                currentBehavior = defaultBehavior

                // Stays -1 when the attribute is missing, and focusSearch then never redirects
                // focus back to the input.
                return@run nextFocusKeyCode
            } finally {
                recycle()
            }
        }

    /**
     * focus = false, so buildKeyboard ends by applying the default behavior through
     * updateFocusability instead of showing the keyboard and requesting focus.
     */
    init {
        buildKeyboard(
            keySize = defaultSize,
            keyType = defaultType,
            keyLang = defaultLang,
            focus = false
        )
    }

    /**
     * The order of the fields matters because the next-action key walks this array; each field
     * sends its key events to inputKeyListener, and a click on its inner EditText goes to a
     * ClickHandler.
     */
    fun setInputs(vararg inputs: UiKitEditText) {
        this.inputs = inputs
        inputs.forEach { input ->
            input.setOnKeyEventListener(inputKeyListener)
            input.editText.setOnClickListener(ClickHandler(input, this))
        }
    }

    fun updateFocusability() {
        when (KeyboardIndexUtils.ordinalOf(currentBehavior)) {
            KeyboardIndexUtils.ordinalOf(1) -> {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            KeyboardIndexUtils.ordinalOf(2) -> {
                setGone()
            }
        }
    }

    /**
     * For every setting below, an index of -1 on the field means the keyboard default is used, and
     * any other value is an ordinal. Example: keyboardTypeIndex -1 with inputType 2
     * (InputType.TYPE_CLASS_NUMBER with no flags) gives the NUMERIC page, while 0x1002 (signed
     * number) falls back to defaultType.
     */
    fun attachInput(input: UiKitEditText) {
        currentInput = input
        // The connection comes from the field's own EditText and editorInfo, so commitText and
        // deleteSurroundingText in onKeyClick act on this field.
        inputConnection = input.editText.onCreateInputConnection(input.editorInfo)
        setSelectedInputIsReady(true)

        val keyboardSize = input
            .keyboardSizeIndex
            .takeIf { index -> index != -1 }
            ?.let { index -> KeyboardMode.values()[index] }
            ?: defaultSize

        val keyboardType = input
            .keyboardTypeIndex
            .takeIf { index -> index != -1 }
            ?.let { index -> KeyboardPage.values()[index] }
            ?: run { if (input.editText.inputType == 2) KeyboardPage.NUMERIC else defaultType }

        val keyboardLanguage = input
            .keyboardInitialLangIndex
            .takeIf { index -> index != -1 }
            ?.let { index -> Language.values()[index] }
            ?: defaultLang

        // Modifier and behavior are stored before buildKeyboard runs, because buildKeyboard reads
        // currentModifier to restore the shift state on the new keys.
        currentModifier = input
            .keyboardInitialModifierIndex
            .takeIf { index -> index != -1 }
            ?.let { index -> KeyboardIndexUtils.modifierValues()[index] }
            ?: defaultModifier

        currentBehavior = input
            .keyboardBehaviorIndex
            .takeIf { index -> index != -1 }
            ?.let { index -> KeyboardIndexUtils.behaviorValues()[index] }
            ?: defaultBehavior

        buildKeyboard(
            keySize = keyboardSize,
            keyType = keyboardType,
            keyLang = keyboardLanguage,
            focus = true
        )
    }

    /**
     * Listeners are removed before the views, so discarded KeyViews no longer call back into this
     * keyboard.
     */
    fun clearKeys() {
        keyViews.forEach { view ->
            view.setOnClickListener(null)
            view.setOnKeyListener(null)
        }

        removeAllViews()
        keyViews.clear()
    }

    /**
     * The field's flags are reset before the reference is dropped; updateFocusability then applies
     * the current behavior, for example hiding the keyboard.
     */
    fun detachInput() {
        currentInput?.setIsReadyToEdit(false)
        currentInput?.setViewSelected(false)
        currentInput = null
        inputConnection = null
        updateFocusability()
    }

    /**
     * Adjusts the normal focus search in three cases. A KeyView target just has its up link fixed.
     * A target inside the current field marks that field not ready. Any other non-null target
     * means focus is leaving, so the field is detached, and focus goes back to it when the
     * direction equals nextFocusKeyCode.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        var focusedView = super.focusSearch(focused, direction)
        val focusedViewParent = focusedView?.parent

        when (focusedView) {
            is KeyView -> {
                // For a key with minCount 14 reached by moving down, nextFocusUpId points back to
                // the view it came from; from any other direction the up link is cleared to -1.
                if (focusedView.keyData.minCount == 14 && focused != null) {
                    focusedView.nextFocusUpId = if (direction == FOCUS_DOWN) focused.id else -1
                }
            }

            else -> when (focusedViewParent) {
                // The parent of the target is compared with the attached field, so moving between
                // children of that field counts as focus returning to it.
                currentInput -> {
                    setSelectedInputIsReady(false)
                }

                else -> when (focusedView) {
                    null -> Unit
                    else -> {
                        // The field is captured before detachInput sets currentInput to null.
                        val input = currentInput
                        // Leaving the keyboard in the configured direction returns focus to the input
                        if (input != null && nextFocusKeyCode != -1 && direction == nextFocusKeyCode) {
                            focusedView = input
                        }
                        detachInput()
                    }
                }
            }
        }

        return focusedView
    }

    fun buildKeyboard(keySize: KeyboardMode, keyType: KeyboardPage, keyLang: Language, focus: Boolean) {
        clearKeys()

        // Null when no field is attached, which makes hasInputAction false.
        val inputAction = currentInput?.editText?.imeOptions
        // 3, 5, 2 and 6 are the EditorInfo values for SEARCH, NEXT, GO and DONE, the four actions
        // given icons below; IME_ACTION_SEND (4), for example, gets no icon and the layouts chosen
        // for fields without an action.
        val hasInputAction = arrayOf(3, 5, 2, 6).contains(inputAction)

        val inputIcon = inputAction.takeIf { hasInputAction }?.let { action ->
            when (action) {
                EditorInfo.IME_ACTION_SEARCH -> R.drawable.ic_action_search
                EditorInfo.IME_ACTION_NEXT -> R.drawable.ic_action_next
                EditorInfo.IME_ACTION_GO -> R.drawable.ic_action_go
                EditorInfo.IME_ACTION_DONE -> R.drawable.ic_action_done
                else -> null
            }
        }

        // Page, size and language pick the grid size, and hasInputAction picks between two key
        // lists in each case; on the NUMERIC page it also widens the grid from 11 to 12 columns.
        val keyLayout = when (keyType) {
            KeyboardPage.NUMERIC -> KeyLayout(
                maxColumns = when (hasInputAction) {
                    true -> 12
                    else -> 11
                },
                maxRows = 1,
                keys = when (hasInputAction) {
                    true -> KeyboardLayouts.layoutKeys
                    else -> KeyboardLayouts.emptyKeys
                }
            )

            KeyboardPage.SYMBOLIC -> when (keySize) {
                KeyboardMode.EXTENDED -> KeyLayout(
                    maxColumns = 11,
                    maxRows = 5,
                    keys = when (hasInputAction) {
                        true -> KeyboardLayouts.compactRusKeys
                        else -> KeyboardLayouts.compactKeys
                    }
                )

                KeyboardMode.COMPACT -> KeyLayout(
                    maxColumns = 10,
                    maxRows = 4,
                    keys = when (hasInputAction) {
                        true -> KeyboardLayouts.qwertyKeys
                        else -> KeyboardLayouts.compactSymbolKeys
                    }
                )
            }

            KeyboardPage.QWERTY -> when (keySize) {
                KeyboardMode.EXTENDED -> when (keyLang) {
                    Language.RUS -> KeyLayout(
                        maxColumns = 12,
                        maxRows = 5,
                        keys = when (hasInputAction) {
                            true -> KeyboardLayouts.allKeys
                            else -> KeyboardLayouts.numericKeys
                        }
                    )

                    Language.ENG -> KeyLayout(
                        maxColumns = 11,
                        maxRows = 5,
                        keys = when (hasInputAction) {
                            true -> KeyboardLayouts.rusKeys
                            else -> KeyboardLayouts.defaultKeys
                        }
                    )
                }

                KeyboardMode.COMPACT -> when (keyLang) {
                    Language.RUS -> KeyLayout(
                        maxColumns = 12,
                        maxRows = 4,
                        keys = when (hasInputAction) {
                            true -> KeyboardLayouts.numericRusKeys
                            else -> KeyboardLayouts.symbolKeys
                        }
                    )

                    Language.ENG -> KeyLayout(
                        maxColumns = 11,
                        maxRows = 4,
                        keys = when (hasInputAction) {
                            true -> KeyboardLayouts.extendedRusKeys
                            else -> KeyboardLayouts.extendedKeys
                        }
                    )
                }
            }
        }

        columnCount = keyLayout.maxColumns
        rowCount = keyLayout.maxRows
        // Children are not clipped, so key content can draw outside its cell.
        clipChildren = false

        val keyWidth = context.resources.getDimensionPixelSize(R.dimen.keyboard_char_key_width)
        val keyHeight = context.resources.getDimensionPixelSize(R.dimen.keyboard_char_key_height)
        val keyMargin = context.resources.getDimensionPixelSize(R.dimen.keyboard_key_view_margin)
        var column = 0
        var row = 0

        // Keys are placed left to right; column goes up by one per key and wraps to the next row
        // once it reaches columnCount.
        keyLayout.keys.forEach { key ->
            val keyView = KeyView(context = context)

            keyView.key = key
            val params = GridLayout.LayoutParams().apply {
                setMargins(keyMargin, keyMargin, keyMargin, keyMargin)

                // maxCount -1 is a single-cell key; any other value spans that many columns
                // starting at the current column.
                when (key.maxCount) {
                    -1 -> width = keyWidth
                    else -> {
                        columnSpec = GridLayout.spec(column, key.maxCount)
                        // Width covers the spanned cells plus the margins between them: with
                        // keyWidth 60, keyMargin 4 and maxCount 3 it is 180 + 8 * 2 = 196.
                        width = (keyWidth * key.maxCount) + ((keyMargin * 2) * (key.maxCount - 1))
                    }
                }

                height = keyHeight
            }

            // minCount 13 is the key that switches language in onKeyClick, so it is labelled with
            // the other language.
            if (key.minCount == 13) {
                val altLang = when (keyLang) {
                    Language.ENG -> Language.RUS.lang
                    Language.RUS -> Language.ENG.lang
                }

                key.name = altLang
                keyView.setLabel(altLang)
            }

            // minCount 12 rebuilds the QWERTY page in onKeyClick and is labelled with the alphabet
            // of the current language.
            if (key.minCount == 12) {
                val typeLabel = when (keyLang) {
                    Language.ENG -> Alphabet.ENG.label
                    Language.RUS -> Alphabet.RUS.label
                }

                key.name = typeLabel
                keyView.setLabel(typeLabel)
            }

            // minCount 15 is the action key: its priority holds the IME action that onKeyClick
            // later runs, and it shows the matching icon.
            if (key.minCount == 15 && inputAction != null && inputIcon != null) {
                key.priority = inputAction
                key.badge = inputIcon
                keyView.setIcon(inputIcon)
            }

            keyView.layoutParams = params
            // Ids encode the grid position, for example column 3, row 2 gives 302; they stay
            // unique while there are fewer than 100 rows. focusSearch stores these ids in
            // nextFocusUpId.
            keyView.id = (column * 100) + row
            keyView.setOnClickListener(keyClickListener)
            keyView.setOnKeyListener(keyKeyListener)
            addView(keyView)
            keyViews += keyView
            column++

            if (column == columnCount) {
                row++
                column = 0
            }
        }

        // Shift or caps lock is re-applied to the new keys so a rebuild keeps the current case;
        // modifier 1 needs no change.
        when (currentModifier) {
            1 -> Unit
            else -> setShiftState(currentModifier)
        }

        // The current values are updated only after the keys are built, and onKeyClick reads them
        // for the next rebuild.
        currentSize = keySize
        currentType = keyType
        currentLang = keyLang

        when (focus) {
            true -> {
                // Showing the keyboard means allowing focus on the keys, making the view visible
                // and taking focus.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                setVisible()
                requestFocus()
            }

            else -> {
                updateFocusability()
            }
        }
    }

    /**
     * Only keys marked selected are relabelled: with code when the modifier is not 1, with name
     * when it is 1. The shift key is the first key with minCount 10 and gets the icon for the
     * state. A modifier whose ordinal matches none of 1, 2 or 3 throws WhenBranchException.
     */
    fun setShiftState(modifier: Int) {
        val isUpperCase = modifier != 1

        keyViews.forEach { keyView ->
            val key = keyView.keyData

            if (key.selected) {
                keyView.setLabel(if (isUpperCase) key.code else key.name)
                keyView.shifted = isUpperCase
            }
        }

        val shiftIcon = when (KeyboardIndexUtils.ordinalOf(modifier)) {
            KeyboardIndexUtils.ordinalOf(1) -> R.drawable.ic_shift_off
            KeyboardIndexUtils.ordinalOf(2) -> R.drawable.ic_shift_on
            KeyboardIndexUtils.ordinalOf(3) -> R.drawable.ic_capslock
            else -> throw WhenBranchException(2)
        }

        keyViews
            .firstOrNull { keyView -> keyView.keyData.minCount == 10 }
            ?.setIcon(shiftIcon)

        // Stored last, so the shift cycle in onKeyClick reads the state that was just shown.
        currentModifier = modifier
    }

    private fun setSelectedInputIsReady(ready: Boolean) {
        currentInput?.setIsReadyToEdit(ready)

        // Only the not-ready case changes focusability, which can block focus on the keys or hide
        // the keyboard.
        if (!ready) {
            updateFocusability()
        }
    }

    /**
     * Dropping the keys and their listeners before the window detach keeps no KeyView wired to
     * this keyboard.
     */
    override fun onDetachedFromWindow() {
        clearKeys()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun KeyboardView.onKeyClick(keyView: View) {
            val view = keyView as KeyView
            val key = view.keyData

            // The clicked key takes focus so that D-pad movement continues from it.
            if (!view.hasFocus()) {
                view.requestFocusFromTouch()
            }

            when (key.minCount) {
                -1 -> {
                    val nextChar = view.getChar()
                    // Typing marks the field ready again if focusSearch or an action had cleared
                    // it.
                    if (currentInput?.isReadyToEdit == false) {
                        setSelectedInputIsReady(true)
                    }

                    // newCursorPosition 1 leaves the cursor after the committed text.
                    inputConnection?.commitText(nextChar, 1)

                    // One-shot shift (2) turns off after a single character, while caps lock (3)
                    // stays on.
                    if (currentModifier == 2) {
                        setShiftState(1)
                    }
                }

                18 -> {
                    // Deletes one character before the cursor and none after it.
                    inputConnection?.deleteSurroundingText(1, 0)
                }

                17 -> {
                    currentInput?.apply {
                        // Moves the cursor one place right, up to the text length; the branch
                        // below moves it left, down to 0. Example: selectionStart 0 gives -1, so
                        // the cursor stays.
                        val position = editText.selectionStart + 1

                        if (position <= editText.text.length) {
                            editText.setSelection(position)
                        }
                    }
                }

                16 -> {
                    currentInput?.apply {
                        val position = editText.selectionStart - 1

                        if (position >= 0) {
                            editText.setSelection(position)
                        }
                    }
                }

                15 -> {
                    val actionKey = key.priority

                    when (actionKey) {
                        5 -> {
                            // indexOf gives -1 when the current field is not in inputs, so the
                            // first field is chosen. With three fields and the last one current, 3
                            // is not below 3 and nothing happens.
                            val currentIndex = inputs.indexOf(currentInput) + 1
                            val isWithinBounds = currentIndex < inputs.size

                            if (isWithinBounds) {
                                // The old field is detached before the next one is focused and
                                // attached, so its flags are reset while currentInput still points
                                // to it.
                                detachInput()
                                val nextInput = inputs[currentIndex]

                                nextInput.requestFocus()
                                attachInput(nextInput)
                            }
                        }

                        else -> {
                            // Any other action is passed to the field's onEditorAction, focus goes
                            // back to the field, and it is marked not ready.
                            currentInput?.apply {
                                editText.onEditorAction(actionKey)
                                requestFocus()
                            }

                            setSelectedInputIsReady(false)
                        }
                    }
                }

                13 -> {
                    // Toggles the language and keeps the current size and page.
                    val keyLang = when (currentLang) {
                        Language.ENG -> Language.RUS
                        Language.RUS -> Language.ENG
                    }

                    buildKeyboard(
                        keySize = currentSize,
                        keyType = currentType,
                        keyLang = keyLang,
                        focus = true
                    )
                }

                12 -> {
                    buildKeyboard(
                        keySize = currentSize,
                        keyType = KeyboardPage.QWERTY,
                        keyLang = currentLang,
                        focus = true
                    )
                }

                11 -> {
                    buildKeyboard(
                        keySize = currentSize,
                        keyType = KeyboardPage.SYMBOLIC,
                        keyLang = currentLang,
                        focus = true
                    )
                }

                10 -> {
                    // Cycles off (1) to one-shot (2) to caps lock (3) and back to off.
                    when (KeyboardIndexUtils.ordinalOf(currentModifier)) {
                        KeyboardIndexUtils.ordinalOf(1) -> setShiftState(2)
                        KeyboardIndexUtils.ordinalOf(2) -> setShiftState(3)
                        KeyboardIndexUtils.ordinalOf(3) -> setShiftState(1)
                        else -> throw WhenBranchException(2)
                    }
                }
            }
        }

        @JvmStatic
        fun KeyboardView.handleKeyEvent(view: View, key: Int, event: KeyEvent): Boolean {
            val shouldHandleKey = when {
                key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_ESCAPE -> {
                    currentInput?.let { input ->
                        input.requestFocus()
                        setSelectedInputIsReady(false)
                    } != null
                }

                key != KeyEvent.KEYCODE_DEL &&
                    (event.displayLabel == 0.toChar() || event.displayLabel == '\n') -> {
                    false
                }

                else -> when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        currentInput?.editText?.onKeyDown(key, event) == true
                    }

                    KeyEvent.ACTION_UP -> {
                        val isConsumed = currentInput?.editText?.onKeyUp(key, event) ?: false
                        // After onKeyUp the typed character is already in the text, so the last
                        // character is taken; delete and empty text give null.
                        val previousValue = currentInput?.editText?.text
                        val previousChar = previousValue
                            ?.takeIf { value -> value.isNotEmpty() && key != KeyEvent.KEYCODE_DEL }
                            ?.subSequence(previousValue.length - 1, previousValue.length)
                            ?.toString()

                        // Move focus to the key of the character just typed
                        when (previousChar == null) {
                            true -> Unit
                            else -> keyViews.firstOrNull { keyView -> previousChar.equals(keyView.getChar(), ignoreCase = true) }?.requestFocus()
                        }

                        isConsumed
                    }

                    else -> false
                }
            }

            return shouldHandleKey
        }
    }
}
