/*
 * Holds one mutable static long, deviceUpdateTime, shared across the process without
 * synchronization.
 */
package app.sdk.flow;

public class DeviceConfigState {
    public static long deviceUpdateTime;
}
