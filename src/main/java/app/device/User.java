package app.device;

public final class User extends Report.Environment.UserBase {
    public final String identifier;

    private User(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String identifier() {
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
        } else if (that instanceof Report.Environment.UserBase) {
            Report.Environment.UserBase other = (Report.Environment.UserBase)that;
            // Only the identifier counts; a null identifier throws here and in hashCode.
            return this.identifier.equals(other.identifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int identifierHash = this.identifier.hashCode();
        // Consistent with equals, since only identifier feeds the hash.
        return identifierHash ^ 1000003;
    }
}
