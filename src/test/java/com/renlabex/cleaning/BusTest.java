/*
 * Checks the tag-keyed RxBus singleton. Two observables share one tag and a third uses another.
 * Posts are interleaved with unregisters, showing that each observable gets only posts made to its
 * tag while it is registered. The assertions run straight after the posts, with no waiting, so
 * each post must be delivered before post returns.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;

import com.renlabex.commen.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** RxBus: a post reaches every observable registered under its tag, none under another, none unregistered. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {
    @Test
    public void postReachesRegisteredObservablesOfItsTagOnly() {
        RxBus bus = RxBus.get();
        List<Object> first = new ArrayList<>(), second = new ArrayList<>(), other = new ArrayList<>();
        Observable<Integer> a = bus.register("bus_test_a", Integer.class);
        Observable<Integer> b = bus.register("bus_test_a", Integer.class);
        Observable<Boolean> c = bus.register("bus_test_c", Boolean.class);
        a.subscribe(first::add);
        b.subscribe(second::add);
        c.subscribe(other::add);

        bus.post("bus_test_a", 15);
        // Once a is removed, 16 reaches only b, so first ends as [15] and second as [15, 16].
        bus.unregister("bus_test_a", a);
        bus.post("bus_test_a", 16);
        bus.post("bus_test_c", true);
        bus.unregister("bus_test_a", b);
        bus.unregister("bus_test_c", c);
        // Every observable is unregistered by now, so 17 and false must reach no list.
        bus.post("bus_test_a", 17);
        bus.post("bus_test_c", false);

        assertEquals(Arrays.asList(15), first);
        assertEquals(Arrays.asList(15, 16), second);
        assertEquals(Arrays.asList(true), other);
    }
}
