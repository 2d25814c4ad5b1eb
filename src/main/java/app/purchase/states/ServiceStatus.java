package app.purchase.states;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Whether the user's service (a ServiceOption) is on. A status the server sends that is not
 * listed here is read by Gson as null.
 */
public enum ServiceStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE;

    @Override
    public String toString() {
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
