/*
 * Exposes a ScheduledExecutorService obtained from ExecutorsRegistrar as a component, alongside
 * two small static helpers for registry entries and string building.
 */
package app.camera;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import components.ComponentContainer;
import components.ComponentFactory;
import registry.RegistryEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Component factory that provides the shared scheduled executor, plus small helpers.
 */
public final class ExecutorRegistrar implements ComponentFactory
{
    public static RegistryEntry entryFor(final HashMap hashMap, final int n) {
        final Map unmodifiableMap = Collections.unmodifiableMap((Map<?, ?>)new HashMap(hashMap));
        return new RegistryEntry(n);
    }

    /**
     * Anything sb already holds stays in front, so a builder holding "a", with s "b" and s2 "c",
     * returns "abc".
     */
    public static String concat(final StringBuilder sb, final String s, final String s2) {
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    @Override
    public Object create(final ComponentContainer container) {
        // The cast throws ClassCastException if the stored value is not a
        // ScheduledExecutorService.
        return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
    }
}
