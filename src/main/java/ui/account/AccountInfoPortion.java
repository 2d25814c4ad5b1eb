/*
 * Immutable, serializable pair of a title and an info string, both checked non-null on
 * construction, with value-based equality, hashing and a text form.
 */
package ui.account;

import text.StringBuilders;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class AccountInfoPortion implements Serializable {

    private final String info;
    private final String title;

    public AccountInfoPortion(String title, String info) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(info, "info");
        this.title = title;
        this.info = info;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountInfoPortion)) {
            return false;
        }
        AccountInfoPortion accountInfoPortion = (AccountInfoPortion) other;
        // Each half reduces to plain Intrinsics.areEqual, since negating x ^ true gives x back, so
        // two portions are equal when both title and info match.
        return !(Intrinsics.areEqual(this.title, accountInfoPortion.title) ^ true) && !(Intrinsics.areEqual(this.info, accountInfoPortion.info) ^ true);
    }

    @Override
    public int hashCode() {
        // The title is weighted by 31 before the info is added: with title "a" (hash 97) and info
        // "b" (hash 98) the result is 98 + 97 * 31 = 3105.
        return this.info.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("AccountInfoPortion(title=");
        builder.append(this.title);
        builder.append(", info=");
        return StringBuilders.appendAndClose(builder, this.info, ')');
    }
}
