// Stand-in for anko's org.jetbrains.anko.doAsync (not served by any registry).
package org.jetbrains.anko;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Kotlin callers write {@code doAsync { ... }}: in Java that is this class's constructor taking the
 * block. The block runs on a background thread; an exception thrown by it ends only the block.
 */
public class doAsync {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public doAsync(Runnable task) {
        EXECUTOR.submit(task);
    }
}
