/*
 * Tests whether a subscription is sold through the stored operator by comparing its partner
 * method's code with the operator's code.
 */
package subscription.filter;

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.sso.data.model.Operator;

import kotlin.jvm.functions.Function1;

import app.util4.SubscriptionMethods;

public final class OperatorSubscriptionPredicate implements Function1 {
    public final Operator operator;

    public OperatorSubscriptionPredicate(Operator operator) {
        this.operator = operator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Operator operator = this.operator;
        Subscription.SubscriptionMethod.Partner partnerMethod = SubscriptionMethods.getPartnerMethod((Subscription) obj);
        // A subscription with no partner method yields false rather than failing.
        return Boolean.valueOf(partnerMethod != null && partnerMethod.getPartnerCode().equals(operator.code));
    }
}
