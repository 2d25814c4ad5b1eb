/*
 * Immutable value objects, one per step of the account-settings changes: password change and
 * reset, attaching, changing or deleting a phone, and attaching, changing or deleting an email.
 * Each nested step takes one or two strings, rejects null for each at construction and keeps them
 * in final fields with getters. Each step defines equals, hashCode and toString over exactly those
 * strings. Two steps of the same class with equal strings are interchangeable as map keys or in
 * comparisons, while steps of different classes never compare equal. No step links to another, so
 * whoever builds the next step must pass the values it needs.
 */
package account.settings.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import utils.TextBuilder;

/**
 * Holds no state itself; it gives every step a common type and makes each one Serializable, which
 * the subclasses satisfy because all of their fields are Strings.
 */
public abstract class AccountChangeStep implements Serializable {
    public AccountChangeStep() {}

    /**
     * Each subclass calls super(null), which resolves to this overload since null can only match a
     * parameter; the marker is never read, so the two constructors behave the same.
     */
    public AccountChangeStep(DefaultConstructorMarker marker) {}

    /**
     * Carries only the email for the first password-change step.
     */
    public static final class ChangePasswordStepOne extends AccountChangeStep {
        private final String email;
        
        public ChangePasswordStepOne(final String email) {
            super(null);
            // Every argument goes through Intrinsics.k with its own parameter name before super() and
            // before any field is set. The same pattern repeats in each step below.
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        @Override
        public boolean equals(final Object o) {
            // Checks identity first, then that o is this exact final class, then compares email
            // with Intrinsics.areEqual, which tolerates null. So this step never equals an
            // AttachPhoneStepOne, ResetPasswordStepOne or ChangeEmailByPassword holding the same
            // email. The other steps repeat this pattern field by field.
            return this == o || (o instanceof ChangePasswordStepOne && Intrinsics.areEqual(this.email, ((ChangePasswordStepOne)o).email));
        }
        
        @Override
        public int hashCode() {
            // Uses the email's own hash, which keeps it consistent with equals; email cannot be
            // null here because the constructor already rejected null.
            return this.email.hashCode();
        }
        
        @Override
        public String toString() {
            // Starts a builder with the class-name prefix, then hands the builder, the email and
            // the closing parenthesis to TextBuilder.appendAndGet, whose result is returned.
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangePasswordStepOne(email="), this.email, ')');
        }
    }
    
    /**
     * Carries the email again together with oldPassword, so this step does not depend on the
     * ChangePasswordStepOne instance that came before it.
     */
    public static final class ChangePasswordStepTwo extends AccountChangeStep {
        private final String email;
        private final String oldPassword;
        
        public ChangePasswordStepTwo(final String email, final String oldPassword) {
            super(null);
            // Checks run in parameter order, so when both arguments are null the failure names
            // email rather than oldPassword.
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
            this.email = email;
            this.oldPassword = oldPassword;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        public final String getOldPassword() {
            return this.oldPassword;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangePasswordStepTwo && Intrinsics.areEqual(this.email, ((ChangePasswordStepTwo)o).email) && Intrinsics.areEqual(this.oldPassword, ((ChangePasswordStepTwo)o).oldPassword));
        }
        
        @Override
        public int hashCode() {
            // Combines both hashes with the multiplier 31. For email "a" (hash 97) and oldPassword
            // "b" (hash 98) the result is 97*31+98 = 3105, and swapping the two values gives
            // 98*31+97 = 3135, which matches equals comparing each field separately. Large hashes
            // wrap around silently in int arithmetic.
            return this.email.hashCode() * 31 + this.oldPassword.hashCode();
        }
        
        @Override
        public String toString() {
            // The first field and the ", oldPassword=" label are appended directly; only the last
            // field and ')' go through TextBuilder.appendAndGet. The two-field steps below build
            // their text the same way.
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangePasswordStepTwo(email=").append(this.email).append(", oldPassword="), this.oldPassword, ')');
        }
    }
    
    /**
     * Same shape as ChangePasswordStepOne, holding only an email, but the two never compare equal
     * because each equals checks its own class.
     */
    public static final class AttachPhoneStepOne extends AccountChangeStep {
        private final String email;
        
        public AttachPhoneStepOne(final String email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof AttachPhoneStepOne && Intrinsics.areEqual(this.email, ((AttachPhoneStepOne)o).email));
        }
        
        @Override
        public int hashCode() {
            return this.email.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachPhoneStepOne(email="), this.email, ')');
        }
    }

    /**
     * Holds only the password; unlike the previous attach-phone step it has no email field.
     */
    public static final class AttachPhoneStepTwo extends AccountChangeStep  {
        private final String password;
    
        public AttachPhoneStepTwo(final String password) {
            super(null);
            Intrinsics.checkNotNullParameter(password, "password");
            this.password = password;
        }
        public final String getPassword() {
            return this.password;
        }
        @Override
        public boolean equals(final Object marker) {
            // The parameter named marker is simply the object being compared; the logic is the
            // same single-field check as in the other steps.
            return this == marker || (marker instanceof AttachPhoneStepTwo && Intrinsics.areEqual(this.password, ((AttachPhoneStepTwo)marker).password));
        }
    
        @Override public int hashCode() {
            return this.password.hashCode();
        }
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachPhoneStepTwo(password="), this.password, ')');
        }
    }
    
    /**
     * Carries the password again alongside the phone, so this step holds both values the
     * attach-phone step needs.
     */
    public static final class AttachPhoneStepThree extends AccountChangeStep {
        private final String password;
        private final String phone;
        
        public AttachPhoneStepThree(final String password, final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.password = password;
            this.phone = phone;
        }
        
        public final String getPassword() {
            return this.password;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof AttachPhoneStepThree && Intrinsics.areEqual(this.password, ((AttachPhoneStepThree)o).password) && Intrinsics.areEqual(this.phone, ((AttachPhoneStepThree)o).phone));
        }
        
        @Override
        public int hashCode() {
            // The password comes first in the combination, so (password "a", phone "b") hashes to
            // 3105, while the swapped pair hashes to 3135.
            return this.password.hashCode() * 31 + this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachPhoneStepThree(password=").append(this.password).append(", phone="), this.phone, ')');
        }
    }
    
    /**
     * Holds the current phone only.
     */
    public static final class ChangePhoneStepOne extends AccountChangeStep {
        private final String phone;
        
        public ChangePhoneStepOne(final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangePhoneStepOne && Intrinsics.areEqual(this.phone, ((ChangePhoneStepOne)o).phone));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangePhoneStepOne(phone="), this.phone, ')');
        }
    }
    
    /**
     * Pairs phone with confirmCode. Only confirmCode has a getter, but phone still takes part in
     * equals, hashCode and toString.
     */
    public static final class ChangePhoneStepTwo extends AccountChangeStep {
        private final String phone;
        private final String confirmCode;
        
        public ChangePhoneStepTwo(final String phone, final String confirmCode) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(confirmCode, "confirmCode");
            this.phone = phone;
            this.confirmCode = confirmCode;
        }
        
        public final String getConfirmCode() {
            return this.confirmCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangePhoneStepTwo && Intrinsics.areEqual(this.phone, ((ChangePhoneStepTwo)o).phone) && Intrinsics.areEqual(this.confirmCode, ((ChangePhoneStepTwo)o).confirmCode));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode() * 31 + this.confirmCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangePhoneStepTwo(phone=").append(this.phone).append(", confirmCode="), this.confirmCode, ')');
        }
    }
    
    /**
     * Carries newPhone and oldConfirmCode and keeps no field named phone, so equality depends only
     * on these two values.
     */
    public static final class ChangePhoneStepThree extends AccountChangeStep {
        private final String newPhone;
        private final String oldConfirmCode;
        
        public ChangePhoneStepThree(final String newPhone, final String oldConfirmCode) {
            super(null);
            Intrinsics.checkNotNullParameter(newPhone, "newPhone");
            Intrinsics.checkNotNullParameter(oldConfirmCode, "oldConfirmCode");
            this.newPhone = newPhone;
            this.oldConfirmCode = oldConfirmCode;
        }
        
        public final String getNewPhone() {
            return this.newPhone;
        }
        
        public final String getOldConfirmCode() {
            return this.oldConfirmCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangePhoneStepThree && Intrinsics.areEqual(this.newPhone, ((ChangePhoneStepThree)o).newPhone) && Intrinsics.areEqual(this.oldConfirmCode, ((ChangePhoneStepThree)o).oldConfirmCode));
        }
        
        @Override
        public int hashCode() {
            // newPhone is weighted by 31 before oldConfirmCode is added, in the same order as the
            // constructor parameters and equals.
            return this.newPhone.hashCode() * 31 + this.oldConfirmCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangePhoneStepThree(newPhone=").append(this.newPhone).append(", oldConfirmCode="), this.oldConfirmCode, ')');
        }
    }
    
    /**
     * Holds the phone to be removed, with equality and hash based on it alone.
     */
    public static final class DeletePhoneStepOne extends AccountChangeStep {
        private final String phone;
        
        public DeletePhoneStepOne(final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof DeletePhoneStepOne && Intrinsics.areEqual(this.phone, ((DeletePhoneStepOne)o).phone));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("DeletePhoneStepOne(phone="), this.phone, ')');
        }
    }
    
    /**
     * Keeps the phone together with verificationCode so both are available from one object.
     */
    public static final class DeletePhoneStepTwo extends AccountChangeStep {
        private final String phone;
        private final String verificationCode;
        
        public DeletePhoneStepTwo(final String phone, final String verificationCode) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
            this.phone = phone;
            this.verificationCode = verificationCode;
        }
        
        public final String getPhone() {
            return this.phone;
        }

        public final String getVerificationCode() {
            return this.verificationCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof DeletePhoneStepTwo && Intrinsics.areEqual(this.phone, ((DeletePhoneStepTwo)o).phone) && Intrinsics.areEqual(this.verificationCode, ((DeletePhoneStepTwo)o).verificationCode));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode() * 31 + this.verificationCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("DeletePhoneStepTwo(phone=").append(this.phone).append(", verificationCode="), this.verificationCode, ')');
        }
    }
    
    /**
     * Holds only the email; despite the identical field it never equals ChangePasswordStepOne or
     * ChangeEmailByPassword.
     */
    public static final class ResetPasswordStepOne extends AccountChangeStep {
        private final String email;
        
        public ResetPasswordStepOne(final String email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ResetPasswordStepOne && Intrinsics.areEqual(this.email, ((ResetPasswordStepOne)o).email));
        }
        
        @Override
        public int hashCode() {
            return this.email.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ResetPasswordStepOne(email="), this.email, ')');
        }
    }
    
    /**
     * Carries email and confirmCode; the getters are declared in the other order, but the
     * constructor, equals, hashCode and toString all treat email first.
     */
    public static final class ResetPasswordStepTwo extends AccountChangeStep {
        private final String email;
        private final String confirmCode;
        
        public ResetPasswordStepTwo(final String email, final String confirmCode) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(confirmCode, "confirmCode");
            this.email = email;
            this.confirmCode = confirmCode;
        }
        
        public final String getConfirmCode() {
            return this.confirmCode;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ResetPasswordStepTwo && Intrinsics.areEqual(this.email, ((ResetPasswordStepTwo)o).email) && Intrinsics.areEqual(this.confirmCode, ((ResetPasswordStepTwo)o).confirmCode));
        }
        
        @Override
        public int hashCode() {
            // For email "a" and confirmCode "b" this gives 97*31+98 = 3105.
            return this.email.hashCode() * 31 + this.confirmCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ResetPasswordStepTwo(email=").append(this.email).append(", confirmCode="), this.confirmCode, ')');
        }
    }
    
    /**
     * Holds a phone, not an email. Equality, hash and text all depend on that phone alone.
     */
    public static final class DeleteEmail extends AccountChangeStep {
        private final String phone;
        
        public DeleteEmail(final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof DeleteEmail && Intrinsics.areEqual(this.phone, ((DeleteEmail)o).phone));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("DeleteEmail(phone="), this.phone, ')');
        }
    }
    
    /**
     * One of two single-field entry steps for changing the email; this one starts from a phone.
     */
    public static final class ChangeEmailByPhone extends AccountChangeStep {
        private final String phone;
        
        public ChangeEmailByPhone(final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangeEmailByPhone && Intrinsics.areEqual(this.phone, ((ChangeEmailByPhone)o).phone));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangeEmailByPhone(phone="), this.phone, ')');
        }
    }
    
    /**
     * The other single-field entry step for changing the email; this one starts from an email.
     * Neither compares equal to ChangeEmailByPhone because the classes differ.
     */
    public static final class ChangeEmailByPassword extends AccountChangeStep {
        private final String email;
        
        public ChangeEmailByPassword(final String email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangeEmailByPassword && Intrinsics.areEqual(this.email, ((ChangeEmailByPassword)o).email));
        }
        
        @Override
        public int hashCode() {
            return this.email.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangeEmailByPassword(email="), this.email, ')');
        }
    }
    
    /**
     * A single passwordOrSmsCode string serves both entry steps above; nothing in the object
     * records which kind of value it holds.
     */
    public static final class ChangeEmailStepTwo extends AccountChangeStep {
        private final String passwordOrSmsCode;
        
        public ChangeEmailStepTwo(final String passwordOrSmsCode) {
            super(null);
            Intrinsics.checkNotNullParameter(passwordOrSmsCode, "passwordOrSmsCode");
            this.passwordOrSmsCode = passwordOrSmsCode;
        }
        
        public final String getPasswordOrSmsCode() {
            return this.passwordOrSmsCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangeEmailStepTwo && Intrinsics.areEqual(this.passwordOrSmsCode, ((ChangeEmailStepTwo)o).passwordOrSmsCode));
        }
        
        @Override
        public int hashCode() {
            return this.passwordOrSmsCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangeEmailStepTwo(passwordOrSmsCode="), this.passwordOrSmsCode, ')');
        }
    }
    
    /**
     * Keeps passwordOrSmsCode from the previous step and adds newEmail; both are required
     * non-null.
     */
    public static final class ChangeEmailStepThree extends AccountChangeStep {
        private final String passwordOrSmsCode;
        private final String newEmail;
        
        public ChangeEmailStepThree(final String passwordOrSmsCode, final String newEmail) {
            super(null);
            Intrinsics.checkNotNullParameter(passwordOrSmsCode, "passwordOrSmsCode");
            Intrinsics.checkNotNullParameter(newEmail, "newEmail");
            this.passwordOrSmsCode = passwordOrSmsCode;
            this.newEmail = newEmail;
        }
        
        public final String getNewEmail() {
            return this.newEmail;
        }
        
        public final String getPasswordOrSmsCode() {
            return this.passwordOrSmsCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof ChangeEmailStepThree && Intrinsics.areEqual(this.passwordOrSmsCode, ((ChangeEmailStepThree)o).passwordOrSmsCode) && Intrinsics.areEqual(this.newEmail, ((ChangeEmailStepThree)o).newEmail));
        }
        
        @Override
        public int hashCode() {
            // passwordOrSmsCode is weighted by 31 and newEmail is added, in constructor order.
            return this.passwordOrSmsCode.hashCode() * 31 + this.newEmail.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("ChangeEmailStepThree(passwordOrSmsCode=").append(this.passwordOrSmsCode).append(", newEmail="), this.newEmail, ')');
        }
    }
    
    /**
     * Starts attaching an email from the phone alone.
     */
    public static final class AttachEmailStepOne extends AccountChangeStep {
        private final String phone;
        
        public AttachEmailStepOne(final String phone) {
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }
        
        public final String getPhone() {
            return this.phone;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof AttachEmailStepOne && Intrinsics.areEqual(this.phone, ((AttachEmailStepOne)o).phone));
        }
        
        @Override
        public int hashCode() {
            return this.phone.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachEmailStepOne(phone="), this.phone, ')');
        }
    }
    
    /**
     * Holds only smsCode; the phone from the previous step is not carried in this object.
     */
    public static final class AttachEmailStepTwo extends AccountChangeStep {
        private final String smsCode;
        
        public AttachEmailStepTwo(final String smsCode) {
            super(null);
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.smsCode = smsCode;
        }
        
        public final String getSmsCode() {
            return this.smsCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof AttachEmailStepTwo && Intrinsics.areEqual(this.smsCode, ((AttachEmailStepTwo)o).smsCode));
        }
        
        @Override
        public int hashCode() {
            return this.smsCode.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachEmailStepTwo(smsCode="), this.smsCode, ')');
        }
    }
    
    /**
     * Carries smsCode and email; the constructor takes smsCode first, and hashing and equality
     * follow that order.
     */
    public static final class AttachEmailStepThree extends AccountChangeStep {
        private final String smsCode;
        private final String email;
        
        public AttachEmailStepThree(final String smsCode, final String email) {
            super(null);
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intrinsics.checkNotNullParameter(email, "email");
            this.smsCode = smsCode;
            this.email = email;
        }
        
        public final String getEmail() {
            return this.email;
        }
        
        public final String getSmsCode() {
            return this.smsCode;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof AttachEmailStepThree && Intrinsics.areEqual(this.smsCode, ((AttachEmailStepThree)o).smsCode) && Intrinsics.areEqual(this.email, ((AttachEmailStepThree)o).email));
        }
        
        @Override
        public int hashCode() {
            // For smsCode "a" and email "b" the result is 97*31+98 = 3105.
            return this.smsCode.hashCode() * 31 + this.email.hashCode();
        }
        
        @Override
        public String toString() {
            return TextBuilder.appendAndGet(text.StringBuilders.create("AttachEmailStepThree(smsCode=").append(this.smsCode).append(", email="), this.email, ')');
        }
    }
}
