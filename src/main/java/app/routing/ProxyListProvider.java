/*
 * Computes the list of proxies a RouteSelector will try for a URL. An explicit proxy is used alone
 * via listOfSingle. Otherwise the address's ProxySelector is asked. A URI without a host, or a
 * null or empty selection, falls back to a direct connection, so those paths never return an empty
 * list.
 */
package app.routing;

import okhttp3.HttpUrl;

import okhttp3.internal.Util;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.pinview.CoreUtilsKt;

public final class ProxyListProvider extends Lambda<List<? extends Proxy>> implements Function0<List<? extends Proxy>> {
    public final RouteSelector routeSelector;
    public final Proxy proxy;
    public final HttpUrl url;

    public ProxyListProvider(RouteSelector routeSelector, Proxy proxy, HttpUrl httpUrl) {
        super(0);
        this.routeSelector = routeSelector;
        this.proxy = proxy;
        this.url = httpUrl;
    }

    @Override
    public final List<Proxy> invoke() {
        if (proxy != null) {
            return CoreUtilsKt.listOfSingle(proxy);
        }
        URI uri = url.uri();
        // Example: a URL whose URI has no host skips the selector entirely and yields [NO_PROXY].
        if (uri.getHost() == null) {
            return Util.immutableListOf(Proxy.NO_PROXY);
        }
        List<Proxy> select = routeSelector.address.proxySelector().select(uri);
        if (select != null && !select.isEmpty()) {
            return Util.toImmutableList(select);
        }
        return Util.immutableListOf(Proxy.NO_PROXY);
    }
}
