package ssl;

import jvmsupport.ConstructorMarker;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * BaseSocketAdapter bound to the given SSLSocket class.
 */
public final class AndroidSocketAdapter extends BaseSocketAdapter {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
        }
    }

    public AndroidSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramsClass) {
        super(sslSocketClass);
    }
}
