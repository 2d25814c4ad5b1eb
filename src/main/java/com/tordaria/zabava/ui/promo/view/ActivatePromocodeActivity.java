/*
 * Hosts the promo code screen in a single fragment container. onCreate shows a new
 * ActivatePromocodeFragment, and the fragment later calls showFragment to swap in other screens.
 * The back button pops the back stack until only the first entry is left, and then it finishes the
 * activity. A child activity that returns RESULT_OK makes the fragment's presenter try its stored
 * promo code again.
 */
package com.tordaria.zabava.ui.promo.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class ActivatePromocodeActivity extends BaseTvActivity {
    public ActivatePromocodeFragment promocodeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_promocode_activity);
        promocodeFragment = new ActivatePromocodeFragment();
        // This adds the first back stack entry, so the count read by onBackPressed starts at 1.
        showFragment(promocodeFragment, true);
    }

    @Override
    public void onBackPressed() {
        int fragmentsCount = getSupportFragmentManager().getBackStackEntryCount();
        // A count of 1 means only the initial fragment is left, so the activity finishes instead
        // of emptying the container. A count of 2 pops back to the first screen.
        if (fragmentsCount > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled here; any other result code goes to the
        // default handling.
        if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // requirePresenter throws if the fragment's presenter is not set yet. RESULT_CANCELED
            // fetches the presenter and then does nothing more.
            ActivatePromocodePresenter presenter = promocodeFragment.requirePresenter();
            if (resultCode == RESULT_OK) {
                // This retries activation with the promocode the presenter already holds, not with
                // the current contents of the text field.
                presenter.activatePromocode(presenter.promocode);
            }
        }
    }

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The flag only picks the entry name, which is the fragment's simple class name or null.
        String backStack = addToBackStack ? fragment.getClass().getSimpleName() : null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace removes whatever fragment is in the container. No tag is set, so the fragment
        // cannot be looked up by tag later.
        fragmentTransaction.replace(
                R.id.promocode_fragment_container,
                fragment,
                null
        );
        // addToBackStack runs in both cases, so every call to showFragment adds one entry to the
        // count that onBackPressed reads.
        fragmentTransaction.addToBackStack(backStack);
        fragmentTransaction.commit();
    }
}
