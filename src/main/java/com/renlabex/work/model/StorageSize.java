/*
 * Holds a float size together with its text suffix.
 */
package com.renlabex.work.model;

public class StorageSize {
    public float value;
    public String suffix;
}
