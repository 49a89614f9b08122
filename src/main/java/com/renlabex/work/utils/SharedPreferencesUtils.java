/*
 * Declares an empty class with no fields or methods.
 */
package com.renlabex.work.utils;

public class SharedPreferencesUtils {
}
