/*
 * Holds a storage volume's total and free capacity.
 */
package com.renlabex.work.model;

public class SDCardInfo {
    /** 总容量 */
    public long total;
    /** 剩余容量 */
    public long free;
}
