/*
 * A serializable holder of one success flag. No code in this class assigns it, so it keeps its
 * default of false. Equality, hash and text depend only on that flag.
 */
package rating;

import java.io.Serializable;

public final class SendRatingResponse implements Serializable {

    private boolean success;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendRatingResponse)) {
            return false;
        }
        SendRatingResponse other = (SendRatingResponse) o;
        if (success != other.success) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false hashes to 0.
        int hash = success ? 1 : 0;
        return hash;
    }

    public String toString() {
        return "SendRatingResponse(success=" + success + ')';
    }
}
