/*
 * Immutable value wrapping a session user's identifier. It is compared and hashed by that
 * identifier alone, against any implementation of the parent User type. The private constructor
 * does not reject null, yet equals and hashCode dereference the identifier.
 */
package app.device;

public final class User extends com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User {
    public final String identifier;

    private User(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String toString() {
        return "User{identifier=" + this.identifier + "}";
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        } else if (that instanceof com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User) {
            com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User other = (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User)that;
            return this.identifier.equals(other.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int identifierHash = this.identifier.hashCode();
        // With only one field there is no multiply step: for identifier "a", hashCode is 97, and
        // 97 ^ 1000003 gives 999970.
        return identifierHash ^ 1000003;
    }
}
