/*
 * Pairs an integer code with a parsed value. Two results are equal only when their codes match and
 * their values are equal or both null. hashCode is built from the same two fields, so equal
 * results hash alike.
 */
package app.parsing;

import solver.KeyboardIndexUtils;

public final class ParseResult<Parsed> {
    public ParseResult(int code, Object value) {
        this.code = code;
        this.value = (Parsed) value;
    }

    public final int code;
    public final Parsed value;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        ParseResult other = (ParseResult) obj;

        // a code of 0 stands for "no code"
        if (code != 0 && code != other.code)
            return false;
        else if (code == 0 && other.code != 0)
            return false;
        else return value != null ? value.equals(other.value) : other.value == null;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(code) is code itself; e.g. code 3 with a null value hashes to 31 * 3 +
        // 0 = 93.
        int result = code != 0 ? Integer.hashCode(code) : 0;
        return 31 * result + (value != null ? value.hashCode() : 0);
    }
}
