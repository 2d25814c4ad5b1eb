/*
 * Thin BaseSocketAdapter subclass that passes only the given SSL socket class to the base
 * constructor, plus an empty companion holder.
 */
package ssl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class AndroidSocketAdapter extends BaseSocketAdapter {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public AndroidSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramsClass) {
        super(sslSocketClass);
    }
}
