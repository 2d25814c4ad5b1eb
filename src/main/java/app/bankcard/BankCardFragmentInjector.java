/*
 * Contract for filling a bank card fragment's injected fields in place.
 */
package app.bankcard;

import com.tordaria.zabava.ui.bankcard.view.BankCardFragment;

public interface BankCardFragmentInjector {

    void injectMembers(BankCardFragment fragment);
}
