/*
 * Value object for a parent service reference, identified by an id and a name, with field-wise
 * equality.
 */
package app.purchase.states;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class ParentService implements Serializable {
    private int id;
    private String name;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentService)) {
            return false;
        }
        ParentService parentService = (ParentService) other;
        return this.id == parentService.id && Intrinsics.areEqual(this.name, parentService.name);
    }

    public int hashCode() {
        // name is dereferenced directly, so it must be non-null. For example, id 2 with name "a"
        // gives 2*31 + 97 = 159.
        return this.name.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParentService(id=").append(this.id).append(", name=");
        return StringBuilders.appendAndBuild(sb, this.name, ')');
    }
}
