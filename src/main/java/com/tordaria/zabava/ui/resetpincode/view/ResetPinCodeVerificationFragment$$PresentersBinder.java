/*
 * Connects ResetPinCodeVerificationFragment's presenter field to Moxy. providePresenter does not
 * build a presenter. It reuses the one the fragment made in its onCreate, copies the fragment's
 * emailOrPhone and isEmail arguments into it, and returns it. bind then writes the presenter Moxy
 * supplies back into the same field.
 */
package com.tordaria.zabava.ui.resetpincode.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ResetPinCodeVerificationFragment$$PresentersBinder extends PresenterBinder<ResetPinCodeVerificationFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, ResetPinCodeVerificationPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((ResetPinCodeVerificationFragment) obj).presenter = (ResetPinCodeVerificationPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(Object obj) {
            ResetPinCodeVerificationFragment resetPinCodeVerificationFragment = (ResetPinCodeVerificationFragment) obj;
            ResetPinCodeVerificationPresenter resetPinCodeVerificationPresenter = resetPinCodeVerificationFragment.presenter;
            // Fails with an uninitialized-property error if the fragment has not yet created its
            // presenter.
            if (resetPinCodeVerificationPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            // Reading these lazy values reads the fragment arguments, which must be non-null.
            String emailOrPhone = (String) resetPinCodeVerificationFragment.emailOrPhone$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(emailOrPhone, "emailOrPhone");
            boolean isEmail = (Boolean) resetPinCodeVerificationFragment.isEmail$delegate.getValue();
            Intrinsics.checkNotNullParameter(emailOrPhone, "emailOrPhone");
            resetPinCodeVerificationPresenter.emailOrPhone = emailOrPhone;
            resetPinCodeVerificationPresenter.isEmail = isEmail;
            return resetPinCodeVerificationPresenter;
        }
    }

    @Override
    public List<PresenterField<? super ResetPinCodeVerificationFragment>> getPresenterFields() {
        // Holds a single binding, matching the fragment's one @InjectPresenter field.
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
