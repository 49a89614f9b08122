/*
 * Generic callback that returns a database result together with an access-type code.
 */
package com.renlabex.commen.db;

public interface DBCallback<T> {

    void onResult(int accessType, T result);

}
