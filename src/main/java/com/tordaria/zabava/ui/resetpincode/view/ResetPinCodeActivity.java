/*
 * Hosts the PIN reset flow in the authorization layout and picks its first screen from the email
 * and phone intent extras. When both are non-empty it shows ResetPinCodeFragment with both values.
 * Otherwise it opens ResetPinCodeVerificationFragment with the email if there is one, else with
 * the phone. The choice is made only on a fresh start, and a BackStackListenerObserver is added to
 * the lifecycle on every onCreate.
 */
package com.tordaria.zabava.ui.resetpincode.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tordaria.zabava.ui.common.BackStackListenerObserver;

import app.leanback.presenter.BaseTvActivity;

import app.ui.support.FragmentManagerExtKt;

import kotlin.jvm.functions.Function0;

import app.mvp2.ActionListFragment;

import kotlin.jvm.internal.Lambda;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import app.util3.SharedUtilsKt;

import ui.resetpincode.ResetPinCodeFragment;

import kotlin.Lazy;
import kotlin.Pair;

public final class ResetPinCodeActivity extends BaseTvActivity {
    /**
     * The email extra is read from the intent on first access and then cached; a missing key gives
     * an empty string.
     */
    public final Lazy email$delegate;
    public final Lazy phone$delegate;

    public final String getEmail() {
        return (String) this.email$delegate.getValue();
    }

    public final String getPhone() {
        return (String) this.phone$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean z;
        boolean z2;
        super.onCreate(bundle);
        setContentView(R.layout.authorization_activity);
        // A saved bundle means the fragment manager restores the earlier fragment itself, so no
        // new one is put in.
        if (bundle == null) {
            if (getEmail().length() > 0 && getPhone().length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (!z && getEmail().length() > 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            ActionListFragment newInstance;
            if (z) {
                String email = getEmail();
                String phone = getPhone();
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(phone, "phone");
                newInstance = new ResetPinCodeFragment();
                ViewInflater.withArguments(newInstance, new Pair<>("email", email), new Pair<>("phone", phone));
            } else {
                newInstance = ResetPinCodeVerificationFragment.newInstance(z2 ? getEmail() : getPhone(), z2);
            }
            FragmentManagerExtKt.replaceFragment(supportFragmentManager, newInstance);
        }

        getLifecycle().addObserver(new BackStackListenerObserver(this));
    }

    public ResetPinCodeActivity() {
        final class ResetPinCodeActivity$email$2 extends Lambda<String> implements Function0<String> {
            public ResetPinCodeActivity$email$2() {
                super(0);
            }

            @Override
            public String invoke() {
                // With no extras at all the value is null and checkNotNull throws, so the intent
                // must carry an extras Bundle.
                Bundle extras = ResetPinCodeActivity.this.getIntent().getExtras();
                String string = extras == null ? null : extras.getString("email", "");
                Intrinsics.checkNotNull(string);
                return string;
            }
        }

        this.email$delegate = SharedUtilsKt.lazyUnsafe(new ResetPinCodeActivity$email$2());
        final class ResetPinCodeActivity$phone$2 extends Lambda<String> implements Function0<String> {
            public ResetPinCodeActivity$phone$2() {
                super(0);
            }

            @Override
            public String invoke() {
                Bundle extras = ResetPinCodeActivity.this.getIntent().getExtras();
                String string = extras == null ? null : extras.getString("phone", "");
                Intrinsics.checkNotNull(string);
                return string;
            }
        }

        this.phone$delegate = SharedUtilsKt.lazyUnsafe(new ResetPinCodeActivity$phone$2());
    }
}
