/*
 * Describes the device's network for HLS analytics events. getDeviceInfo runs findLocalIpAddress
 * on every call. It puts only the second element of that pair, the interface name, into a
 * NetworkInterfaces whose other four fields are null and whose last argument is 30.
 * findLocalIpAddress walks the system's interfaces and their addresses in the order the platform
 * enumerates them, and stops at the first IPv4 address that is not loopback.
 */
package app.analytics.hls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.analytics.NetworkInterfaces;
import tv.ConfigProvider;
import app.storage.AppSessionStore;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

import timber.log.Timber;

import kotlin.Pair;

public final class DeviceNetworkInfo {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final AppSessionStore eventSender;
    public final ConfigProvider configSource;
    public final WifiManager wifiManager;

    public DeviceNetworkInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager, AppSessionStore eventSender, ConfigProvider configSource) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
        this.eventSender = eventSender;
        this.configSource = configSource;
    }

    public final NetworkInterfaces getDeviceInfo() {
        return new NetworkInterfaces(
                findLocalIpAddress().component2(),
                null,
                null,
                null,
                null,
                30
        );
    }

    // Returns the first non-loopback IPv4 address with its interface name, or a pair of nulls.
    public final Pair<String, String> findLocalIpAddress() {
        // Any exception thrown while enumerating interfaces is logged, and the method then falls
        // through to the pair of nulls instead of throwing.
        try {
            Iterator<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (networkInterfaces.hasNext()) {
                NetworkInterface nif = networkInterfaces.next();
                Iterator<InetAddress> inetAddresses = Collections.list(nif.getInetAddresses()).iterator();
                while (inetAddresses.hasNext()) {
                    InetAddress inetAddress = inetAddresses.next();
                    // Loopback and IPv6 addresses are skipped. When two interfaces both qualify,
                    // the one enumerated first wins.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        String ipAddr = inetAddress.getHostAddress().toString();
                        String name = nif.getName();
                        return new Pair<>(ipAddr, name);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.Forest.e(ex);
        }
        return new Pair<>(null, null);
    }
}
