package subscription;

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's premium status as app.parser.PremiumStatusParser reads it: the subscriptions keyed by
 * product id, whether the status is valid, and the subscribed pack (null when there is none).
 */
public final class SubscriptionState {
    public Map<String, Subscription> subscriptions = new HashMap<>();
    public boolean valid;
    public Pack subscribedPack;
}
