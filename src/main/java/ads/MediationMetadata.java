/*
 * Deprecated contract reporting legacy and test-mode flags, adapter class names and a priority.
 */
package ads;

import java.util.Set;

@Deprecated
public interface MediationMetadata {
    @Deprecated
    boolean isLegacy();

    boolean isTestMode();

    Set<String> getAdapterClasses();

    int getPriority();
}
