/*
 * Shows one account card on the bank card layout that the entry form also uses. newInstance stores
 * a CardDetailsInput in the fragment's arguments. onViewCreated reads it back, hides the entry
 * views and fills the title and subtitle from the card.
 */
package client.tv.app.ui.purchase.card.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.tw.R;

/**
 * The card details step: shows one card of the account (its bank and masked number); the entry
 * fields, the button and the keyboard of the card layout stay hidden.
 */
public class CardDetails extends Fragment {
    private static final String ARG_INPUT = "ARG_CARD_DETAILS_INPUT";

    public static CardDetails newInstance(CardDetailsInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        CardDetails fragment = new CardDetails();
        Bundle args = new Bundle();
        // The input goes into the arguments bundle because the framework keeps arguments when it
        // recreates the fragment, while constructor values would be lost.
        args.putSerializable(ARG_INPUT, input);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These five views belong to the card entry form in the shared layout. Hiding them leaves
        // only the title and the subtitle.
        for (int id : new int[]{R.id.bank_card_number, R.id.bank_card_date, R.id.bank_card_cvv, R.id.buy, R.id.keyboard}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        // requireArguments throws when the fragment was not built through newInstance.
        CardDetailsInput input = (CardDetailsInput) requireArguments().getSerializable(ARG_INPUT);
        BankCard card = input.card;
        ((TextView) view.findViewById(R.id.title)).setText(card.getBankName() == null ? "" : card.getBankName());
        TextView number = view.findViewById(R.id.subtitle);
        number.setText(card.getCardNumber());
        number.setVisibility(View.VISIBLE);
    }
}
