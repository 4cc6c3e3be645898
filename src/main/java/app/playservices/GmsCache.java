/*
 * Holds a single shared, mutable, nullable Boolean in a static field.
 */
package app.playservices;

public final class GmsCache {
    public static Boolean cachedValue;
}
