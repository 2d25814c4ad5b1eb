/*
 * Adapts OkHttp's Platform to Android by choosing among several TLS socket adapters. The
 * constructor builds a candidate list in priority order: the built-in Android 10 adapter first,
 * then deferred adapters for the Play provider, Conscrypt and BouncyCastle. It keeps only the
 * adapters that report isSupported. configureTlsExtensions and getSelectedProtocol each pick the
 * first kept adapter that matches the given socket and delegate to it. Cleartext checks go to
 * Android's NetworkSecurityPolicy, and certificate chain cleaning uses Android's trust manager
 * extensions when the trust manager accepts them.
 */
package app.platform.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {

    public static final AndroidPlatform Companion = null;
    /**
     * True only when running on Android at API level 29 or higher.
     */
    public static final boolean alpnSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;

    /**
     * Fixed at construction and kept in priority order, so the first matching entry handles a
     * socket.
     */
    public final List<SocketAdapter> sslProviders;

    public AndroidPlatform() {
        List adapters;
        SocketAdapter[] socketAdapterArr = new SocketAdapter[4];
        // The Android 10 adapter is added only on the Dalvik VM at API 29 or higher; otherwise its
        // slot holds null.
        boolean android10Supported = Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29;
        socketAdapterArr[0] = android10Supported ? new Android10SocketAdapter() : null;
        DeferredSocketAdapter.Factory socketAdapterFactory = AndroidSocketAdapter.Companion.getPlayProviderFactory();
        socketAdapterArr[1] = new DeferredSocketAdapter(socketAdapterFactory);
        socketAdapterArr[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        socketAdapterArr[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        // listOfNotNull drops a null first slot, so on older devices the list starts with the Play
        // provider adapter.
        adapters = CollectionsKt.listOfNotNull(socketAdapterArr);
        ArrayList arrayList = new ArrayList();
        Iterator it = adapters.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Unsupported adapters are dropped once here, so later calls never test them again.
            if (((SocketAdapter) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.sslProviders = arrayList;
    }

    @Override // okhttp3.internal.platform.Platform
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String str) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }

    @Override // okhttp3.internal.platform.Platform
    public void configureTlsExtensions(SSLSocket sSLSocket, String str, List<Protocol> list) {
        Object obj;
        Iterator<SocketAdapter> it = this.sslProviders.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sSLSocket)) {
                break;
            }
        }
        // If no adapter matches the socket, no TLS extensions are configured and no error is
        // raised.
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(sSLSocket, str, list);
        }
    }

    @Override // okhttp3.internal.platform.Platform
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        Object obj;
        Iterator<SocketAdapter> it = this.sslProviders.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sSLSocket)) {
                break;
            }
        }
        // Returns null when no adapter matches, so the caller gets no negotiated protocol from
        // this platform.
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sSLSocket);
        }
        return null;
    }

    @Override // okhttp3.internal.platform.Platform
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            // Trust manager not supported by the extensions; the default cleaner is used below.
        }
        // On success the Android cleaner is used; otherwise the superclass builds a cleaner from
        // the same trust manager.
        if (extensions != null) {
            cleaner = new AndroidCertificateChainCleaner(x509TrustManager, extensions);
        }
        return cleaner != null ? cleaner : super.buildCertificateChainCleaner(x509TrustManager);
    }
}
