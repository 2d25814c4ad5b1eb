/*
 * Contract for writing an int or a Serializable value into an Android Bundle.
 */
package app.args;

import android.os.Bundle;

import java.io.Serializable;

public interface BundleArgsWriter {
    void putInt(Bundle bundle, String str, int i);

    void putSerializable(Bundle bundle, int i, boolean z, Serializable serializable);
}
