/*
 * Card entry on the bank card layout: input masks format the number and date fields, and one
 * on-screen keyboard types into all three fields. The buy button passes the texts to
 * onCardEntered. It checks the number and CVV with patterns, judges the date by whether
 * InputCardData can be built, then hands the card data to the host or shows one message naming the
 * wrong fields.
 */
package client.tv.app.ui.purchase.card.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.tordaria.zabava.ui.purchase.card.view.input.CardInput;

import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_keyboard.KeyboardView;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;
import ru.rt.video.app.uikit.UiKitButton;

/**
 * The card entry step: number, expiry date (MM/YY) and CVV typed with the on-screen keyboard. A
 * complete entry goes to the host activity (a CardInput.Callback); a wrong one shows what to check.
 */
public class CardForm extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiKitEditText number = view.findViewById(R.id.bank_card_number);
        UiKitEditText date = view.findViewById(R.id.bank_card_date);
        UiKitEditText cvv = view.findViewById(R.id.bank_card_cvv);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.bank_card_add_card_subtitle);
        // The mask groups digits 4-4-4-7, allowing at most 19 digits, the same upper bound
        // onCardEntered checks. The spaces it inserts are stripped there.
        number.getEditText().addTextChangedListener(new MaskedTextChangedListener(
                "[0000] [0000] [0000] [0000000]", false, number.getEditText(), null, null));
        // A slash is inserted between two digit pairs, so typing 0527 shows "05/27".
        date.getEditText().addTextChangedListener(new MaskedTextChangedListener(
                "[00]{/}[00]", false, date.getEditText(), null, null));
        KeyboardView keyboard = view.findViewById(R.id.keyboard);
        keyboard.setInputs(number, date, cvv);
        keyboard.detachInput();
        // Any current input is detached first, so typing starts in the number field.
        keyboard.attachInput(number);
        UiKitButton buy = view.findViewById(R.id.buy);
        buy.setTitle(getString(R.string.bank_card_buy));
        buy.setOnClickListener(v -> onCardEntered(number.getText(), date.getText(), cvv.getText()));
    }

    /** Checks the entry and hands it to the host; the host decides what the card is for. */
    public void onCardEntered(String number, String date, String cvv) {
        // For example, "4111 1111 1111 1111" becomes 16 digits and passes the 13 to 19 digit
        // check.
        String digits = number == null ? "" : number.replace(" ", "");
        boolean numberOk = digits.matches("\\d{13,19}");
        boolean cvvOk = cvv != null && cvv.matches("\\d{3,4}");
        InputCardData cardData = null;
        try {
            // Any IllegalArgumentException here leaves cardData null, and the messages below count
            // that as a wrong date, whichever value caused it.
            cardData = InputCardData.Companion.generateInputCardData(digits, date == null ? "" : date, cvv == null ? "" : cvv);
        } catch (IllegalArgumentException e) {
            cardData = null;
        }
        int message;
        if (numberOk && cvvOk && cardData != null) {
            FragmentActivity activity = getActivity();
            // When the host activity is not a CardInput.Callback, a valid entry goes nowhere and
            // no message is shown.
            if (activity instanceof CardInput.Callback) {
                ((CardInput.Callback) activity).onCardDataEntered(cardData);
            }
            return;
        } else if (!numberOk && cardData == null && !cvvOk) {
            message = R.string.bank_card_error_all_fields;
        } else if (!numberOk && cardData == null) {
            message = R.string.bank_card_error_number_and_date;
        } else if (!numberOk && !cvvOk) {
            message = R.string.bank_card_error_number_and_cvv;
        } else if (cardData == null && !cvvOk) {
            message = R.string.bank_card_error_date_and_cvv;
        } else if (!numberOk) {
            message = R.string.bank_card_error_number;
        } else if (cardData == null) {
            message = R.string.bank_card_error_date;
        } else {
            message = R.string.bank_card_error_cvv;
        }
        // After the view is destroyed, getView returns null and no message is shown.
        View view = getView();
        if (view != null) {
            TextView error = view.findViewById(R.id.error);
            error.setText(message);
            error.setVisibility(View.VISIBLE);
        }
    }
}
