/*
 * Keeps one static map, shared by the whole process, from a control base type to the concrete
 * class registered for it, so implementations are registered once and looked up by base type
 * later.
 */
package fr.m6.m6replay.media.control;

import java.util.Collection;
import java.util.HashMap;

public class ControlLocator {
    private static final HashMap<Class<? extends Control>, Class<? extends Control>> sMap = new HashMap<>();

    public static <Base extends Control, Concrete extends Base> void addControlClass(Class<Base> controlBaseClass, Class<Concrete> controlClass) {
        sMap.put(controlBaseClass, controlClass);
    }

    @SuppressWarnings("unchecked")
    public static <Base extends Control, Concrete extends Base> Class<Concrete> getControlClass(Class<Base> baseControlClass) {
        // The unchecked cast relies on addControlClass pairing each key with a subtype of it. A
        // base type that was never registered yields null.
        return (Class<Concrete>) sMap.get(baseControlClass);
    }

    public static Collection<Class<? extends Control>> values() {
        return sMap.values();
    }
}
