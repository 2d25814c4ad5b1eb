/*
 * Tracks the routes to try for one address within a call. The constructor resolves the proxy list
 * once through ProxyListProvider and sets the proxy index to its start. hasNext reports remaining
 * work while unused proxies remain or routes have been rejected. Selection is a cursor that hands
 * out one batch of routes in order.
 */
package app.routing;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;

import kotlin.collections.EmptyList;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteSelector {
    public List<? extends InetSocketAddress> inetSocketAddresses;
    public final okhttp3.Address address;
    public final EventListener eventListener;
    /**
     * Index of the next proxy to use; it starts at 0, and hasNextProxy is true while it is below
     * proxies.size().
     */
    public int nextProxyIndex;
    public final okhttp3.internal.connection.RouteDatabase routeDatabase;
    public List<? extends Proxy> proxies;
    /**
     * Routes that were rejected; while this list is non-empty, hasNext stays true even after every
     * proxy has been used.
     */
    public final List<Route> rejectedRoutes;
    public final okhttp3.Call call;

    public RouteSelector(Address address, okhttp3.internal.connection.RouteDatabase routeDatabase, Call call,
            EventListener eventListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.inetSocketAddresses = emptyList;
        this.proxies = emptyList;
        this.rejectedRoutes = new ArrayList();
        HttpUrl httpUrl = address.url();
        ProxyListProvider proxyListProvider = new ProxyListProvider(this, address.proxy(), httpUrl);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpUrl, "url");
        // Proxies are computed eagerly, so when no explicit proxy is set and the URL has a host,
        // the ProxySelector is called during construction.
        List<? extends Proxy> invoke = proxyListProvider.invoke();
        this.proxies = invoke;
        this.nextProxyIndex = 0;
    }

    public final boolean hasNext() {
        // Example: 2 proxies, index 2 and no rejected routes gives false; the same state with one
        // rejected route gives true.
        return hasNextProxy() || (rejectedRoutes.isEmpty() ^ true);
    }

    public final boolean hasNextProxy() {
        return nextProxyIndex < proxies.size();
    }

    public static final class Selection {
        public int nextRouteIndex;
        public final List<Route> routes;

        public Selection(List<Route> list) {
            this.routes = list;
        }

        public final boolean hasNext() {
            return nextRouteIndex < routes.size();
        }

        /**
         * Returns routes in list order and, after the last one, throws NoSuchElementException
         * instead of returning null.
         */
        public final Route next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int i = this.nextRouteIndex;
            this.nextRouteIndex = i + 1;
            return routes.get(i);
        }
    }
}
