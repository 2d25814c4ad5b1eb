package text.input;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Notation {
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Notation) {
                Objects.requireNonNull((Notation) other);
                if (Intrinsics.areEqual((Object) null, null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Notation(character=\u0000, characterSet=null, isOptional=false)";
    }
}
