/*
 * A Task2 whose result type is a Single of Boolean.
 */
package premium.subscription.status

import io.reactivex.Single
import util.function.Task2

interface SubscriptionFlowScreen : Task2<Single<Boolean>>
