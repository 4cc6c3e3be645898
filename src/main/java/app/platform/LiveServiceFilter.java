/*
 * Stateless predicate, shared through INSTANCE, that accepts a Service only if it has a first
 * channel and its feature set contains LIVE. A null input is replaced by Service.defaultService
 * before both checks.
 */
package app.platform;

import fr.m6.m6replay.model.Service;

import java.util.function.Predicate;

public final class LiveServiceFilter implements Predicate {
    public static final LiveServiceFilter INSTANCE = new LiveServiceFilter();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Service service = (Service) obj;
        Service effectiveService = Service.defaultService;
        if (service != null) {
            effectiveService = service;
        }
        // A service with no first channel is rejected before its features are examined.
        if (!(effectiveService.getFirstChannel() != null)) {
            return false;
        }
        // Every listed feature must be supported by the service.
        Service.Feature[] features = {Service.Feature.LIVE};
        // The null substitution is repeated here because the earlier one only set effectiveService
        // and left service itself null.
        if (service == null) {
            service = Service.defaultService;
        }
        for (Service.Feature feature : features) {
            if (!service.features.contains(feature)) {
                return false;
            }
        }
        return true;
    }
}
