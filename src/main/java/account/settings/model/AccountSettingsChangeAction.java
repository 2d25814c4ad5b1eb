/*
 * Immutable value describing one action on an account-settings screen: a numeric id, a title
 * resource id, an isResendAction flag and a delay in seconds, all public final. A second
 * constructor takes a bit mask that swaps selected arguments for default values. equals and
 * hashCode cover all four fields, and toString prints them in declaration order.
 */
package account.settings.model;

import utils.TextBuilder;

import hashing.HashUtils;

public final class AccountSettingsChangeAction {
    public final long id;
    public final int titleResId;
    public final boolean isResendAction;
    /**
     * When the mask constructor is used with bit 0x8 set, this is always 0.
     */
    public final int resendAfterSeconds;
    
    public AccountSettingsChangeAction(final long id, final int titleResId, final boolean isResendAction, final int resendAfterSeconds) {
        this.id = id;
        this.titleResId = titleResId;
        this.isResendAction = isResendAction;
        this.resendAfterSeconds = resendAfterSeconds;
    }
    
    // Биты маски отмечают параметры, для которых берутся значения по умолчанию
    public AccountSettingsChangeAction(final long id, final int titleResId, final boolean isResendAction, final int resendAfterSeconds, final int mask) {
        // Bit 0x4 forces isResendAction to false and bit 0x8 forces resendAfterSeconds to 0; id
        // and titleResId always pass through, and other bits change nothing. For example, mask 0xC
        // with (7, 3, true, 30) yields (7, 3, false, 0), and mask 0 keeps all four arguments.
        this(id, titleResId, (mask & 0x4) == 0x0 && isResendAction, (mask & 0x8) != 0x0 ? 0 : resendAfterSeconds);
        boolean isResendAction2 = isResendAction; if ((mask & 0x4) != 0x0) {
            isResendAction2 = false;
        }
        int resendAfterSeconds2 = resendAfterSeconds;
        if ((mask & 0x8) != 0x0) {
            resendAfterSeconds2 = 0;
        }
        // both values go to this(...) above, which Java requires as the first statement
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountSettingsChangeAction)) {
            return false;
        }
        final AccountSettingsChangeAction accountSettingsChangeAction = (AccountSettingsChangeAction)o;
        return this.id == accountSettingsChangeAction.id && this.titleResId == accountSettingsChangeAction.titleResId && this.isResendAction == accountSettingsChangeAction.isResendAction && this.resendAfterSeconds == accountSettingsChangeAction.resendAfterSeconds;
    }
    
    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of id, so id 5 hashes to 5 and this step
        // yields 155 before HashUtils.combine mixes in titleResId.
        final int hash = Long.hashCode(this.id) * 31;
        final int combined = HashUtils.combine(this.titleResId, hash, 31);
        // A true flag adds 1 before the final multiply by 31, and resendAfterSeconds is then added
        // as its own Integer hash.
        return (this.isResendAction ? combined + 1 : combined) * 31 + Integer.hashCode(this.resendAfterSeconds);
    }
    
    @Override
    public String toString() {
        final StringBuilder append = text.StringBuilders.create("AccountSettingsChangeAction(id=").append(this.id).append(", titleResId=").append(this.titleResId).append(", isResendAction=").append(this.isResendAction).append(", resendAfterSeconds=");
        final int resendAfterSeconds = this.resendAfterSeconds;
        return TextBuilder.appendAndGet(append, resendAfterSeconds, ')');
    }
}
