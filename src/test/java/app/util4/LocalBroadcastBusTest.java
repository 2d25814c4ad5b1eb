/*
 * Checks LocalBroadcastBus over the Robolectric application's LocalBroadcastManager. Each test
 * registers one callback that appends every received map to a list, sends, idles the main looper
 * and compares the list.
 */
package app.util4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalBroadcastBusTest {

    /**
     * A new list for each test, since JUnit 4 makes a new test object for each test method.
     */
    private final List<Map<String, ? extends Serializable>> received = new ArrayList<>();

    private LocalBroadcastBus registeredBus(String action) {
        LocalBroadcastBus bus = new LocalBroadcastBus(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        bus.register(action, received::add);
        return bus;
    }

    @Test
    public void sentExtrasReachTheCallbackOfThatActionOnly() {
        LocalBroadcastBus bus = registeredBus("profile.changed");

        bus.send("profile.changed", Collections.singletonMap("profileId", 42));
        bus.send("other.action", Collections.singletonMap("profileId", 7));
        // LocalBroadcastManager delivers through the main looper, so the list fills only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the map sent under the registered action arrives; the one with 7, sent under
        // other.action, is dropped.
        assertEquals(List.of(Map.of("profileId", 42)), received);
    }

    @Test
    public void anEmptyMapIsDelivered() {
        LocalBroadcastBus bus = registeredBus("profile.changed");

        bus.send("profile.changed", Collections.emptyMap());
        shadowOf(Looper.getMainLooper()).idle();

        // An empty map still arrives as one entry.
        assertEquals(List.of(Map.of()), received);
    }
}
