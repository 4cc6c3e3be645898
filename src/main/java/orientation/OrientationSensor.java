/*
 * Contract for a switchable orientation source with a device support check.
 */
package orientation;

public interface OrientationSensor {
    void enable();

    boolean isSupported();

    void disable();
}
