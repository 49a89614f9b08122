// Stand-in for anko's doAsync (not served by any registry): runs the block on a background thread.
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor = Executors.newCachedThreadPool()

/**
 * Errors stay in the Future here; anko passes them to an exception handler.
 */
fun <T> T.doAsync(task: T.() -> Unit): Future<*> = executor.submit { task() }
