/*
 * Wraps one Function1 so a single object can be handed to code that expects a throwing consumer,
 * function or predicate. The constructor stores the action and an index, and accept, apply and
 * test each switch on that index. Every branch, including each default, passes the argument
 * straight to action.invoke. accept drops the result, apply returns it as is, and test unboxes it
 * as a Boolean. Both fields are final and set only in the constructor, so one instance can serve
 * all three roles.
 */
package app.premium.subscription;


import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingPredicate;

import kotlin.jvm.functions.Function1;


// Adapts a Function1 to the consumer, function and predicate interfaces; the index selects the case.
public final class IndexedRxFunction implements ThrowingFunction, ThrowingPredicate, ThrowingConsumer {
    /**
     * Branch selector read by all three methods. No value is rejected: any number outside a
     * method's listed cases falls to its default branch, which makes the same call.
     */
    public final int index;
    /**
     * The wrapped function, called once per accept, apply or test call; any exception it throws
     * reaches the caller unchanged because nothing here catches it.
     */
    public final Function1 action;

    /**
     * Stores both arguments without checks. A null function1 is kept and only fails, with a
     * NullPointerException, on the first call that invokes it.
     */
    public IndexedRxFunction(Function1 function1, int index) {
        this.index = index;
        this.action = function1;
    }

    /**
     * Runs the action only for its side effects; whatever it returns is ignored.
     */
    @Override
    public void accept(Object object) {
        // Cases 0 to 21 and the default all invoke the action with the argument and discard the
        // result, so index 7 and index 40 run the same code path in effect.
        switch (this.index) {
            case 0:
                Function1 tmp0 = this.action;
                tmp0.invoke(object);
                break;
            case 1:
                Function1 tmp1 = this.action;
                tmp1.invoke(object);
                break;
            case 2:
                Function1 tmp2 = this.action;
                tmp2.invoke(object);
                break;
            case 3:
                Function1 tmp3 = this.action;
                tmp3.invoke(object);
                break;
            case 4:
                Function1 tmp4 = this.action;
                tmp4.invoke(object);
                break;
            case 5:
                Function1 tmp5 = this.action;
                tmp5.invoke(object);
                break;
            case 6:
                Function1 tmp6 = this.action;
                tmp6.invoke(object);
                break;
            case 7:
                Function1 tmp7 = this.action;
                tmp7.invoke(object);
                break;
            case 8:
                Function1 tmp8 = this.action;
                tmp8.invoke(object);
                break;
            case 9:
                Function1 tmp9 = this.action;
                tmp9.invoke(object);
                break;
            case 10:
                Function1 tmp10 = this.action;
                tmp10.invoke(object);
                break;
            case 11:
                Function1 tmp11 = this.action;
                tmp11.invoke(object);
                break;
            case 12:
                Function1 tmp12 = this.action;
                tmp12.invoke(object);
                break;
            case 13:
                Function1 tmp13 = this.action;
                tmp13.invoke(object);
                break;
            case 14:
                Function1 tmp14 = this.action;
                tmp14.invoke(object);
                break;
            case 15:
                Function1 tmp15 = this.action;
                tmp15.invoke(object);
                break;
            case 16:
                Function1 tmp16 = this.action;
                tmp16.invoke(object);
                break;
            case 17:
                Function1 tmp17 = this.action;
                tmp17.invoke(object);
                break;
            case 18:
                Function1 tmp18 = this.action;
                tmp18.invoke(object);
                break;
            case 19:
                Function1 tmp19 = this.action;
                tmp19.invoke(object);
                break;
            case 20:
                Function1 tmp20 = this.action;
                tmp20.invoke(object);
                break;
            case 21:
                Function1 tmp21 = this.action;
                tmp21.invoke(object);
                break;
            // Covers every index above 21 and all negative ones.
            default:
                Function1 tmp = this.action;
                tmp.invoke(object);
                break;
        }
    }

    /**
     * Returns whatever the action returns, null included, with no cast or check on its type.
     */
    @Override
    public Object apply(Object object) {
        // Cases 0 to 28 and the default are identical, so an index of -1 goes to the default and
        // gives the same result as index 3 for the same argument.
        switch (this.index) {
            case 0:
                Function1 tmp0 = this.action;
                Object object0 = tmp0.invoke(object);
                return object0;
            case 1:
                Function1 tmp1 = this.action;
                Object object1 = tmp1.invoke(object);
                return object1;
            case 2:
                Function1 tmp2 = this.action;
                Object object2 = tmp2.invoke(object);
                return object2;
            case 3:
                Function1 tmp3 = this.action;
                Object object3 = tmp3.invoke(object);
                return object3;
            case 4:
                Function1 tmp4 = this.action;
                Object object4 = tmp4.invoke(object);
                return object4;
            case 5:
                Function1 tmp5 = this.action;
                Object object5 = tmp5.invoke(object);
                return object5;
            case 6:
                Function1 tmp6 = this.action;
                Object object6 = tmp6.invoke(object);
                return object6;
            case 7:
                Function1 tmp7 = this.action;
                Object object7 = tmp7.invoke(object);
                return object7;
            case 8:
                Function1 tmp8 = this.action;
                Object object8 = tmp8.invoke(object);
                return object8;
            case 9:
                Function1 tmp9 = this.action;
                Object object9 = tmp9.invoke(object);
                return object9;
            case 10:
                Function1 tmp10 = this.action;
                Object object10 = tmp10.invoke(object);
                return object10;
            case 11:
                Function1 tmp11 = this.action;
                Object object11 = tmp11.invoke(object);
                return object11;
            case 12:
                Function1 tmp12 = this.action;
                Object object12 = tmp12.invoke(object);
                return object12;
            case 13:
                Function1 tmp13 = this.action;
                Object object13 = tmp13.invoke(object);
                return object13;
            case 14:
                Function1 tmp14 = this.action;
                Object object14 = tmp14.invoke(object);
                return object14;
            case 15:
                Function1 tmp15 = this.action;
                Object object15 = tmp15.invoke(object);
                return object15;
            case 16:
                Function1 tmp16 = this.action;
                Object object16 = tmp16.invoke(object);
                return object16;
            case 17:
                Function1 tmp17 = this.action;
                Object object17 = tmp17.invoke(object);
                return object17;
            case 18:
                Function1 tmp18 = this.action;
                Object object18 = tmp18.invoke(object);
                return object18;
            case 19:
                Function1 tmp19 = this.action;
                Object object19 = tmp19.invoke(object);
                return object19;
            case 20:
                Function1 tmp20 = this.action;
                Object object20 = tmp20.invoke(object);
                return object20;
            case 21:
                Function1 tmp21 = this.action;
                Object object21 = tmp21.invoke(object);
                return object21;
            case 22:
                Function1 tmp22 = this.action;
                Object object22 = tmp22.invoke(object);
                return object22;
            case 23:
                Function1 tmp23 = this.action;
                Object object23 = tmp23.invoke(object);
                return object23;
            case 24:
                Function1 tmp24 = this.action;
                Object object24 = tmp24.invoke(object);
                return object24;
            case 25:
                Function1 tmp25 = this.action;
                Object object25 = tmp25.invoke(object);
                return object25;
            case 26:
                Function1 tmp26 = this.action;
                Object object26 = tmp26.invoke(object);
                return object26;
            case 27:
                Function1 tmp27 = this.action;
                Object object27 = tmp27.invoke(object);
                return object27;
            case 28:
                Function1 tmp28 = this.action;
                Object object28 = tmp28.invoke(object);
                return object28;
            // Reached by indexes above 28 and all negative indexes.
            default:
                Function1 tmp = this.action;
                Object result = tmp.invoke(object);
                return result;
        }
    }

    /**
     * Requires the action to return a Boolean for every argument it is given here.
     */
    @Override
    public boolean test(Object object) {
        switch (this.index) {
            case 0:
                Function1 tmp0 = this.action;
                Object object2 = tmp0.invoke(object);
                // The cast throws ClassCastException when the action returns any other type, and
                // unboxing a null result throws NullPointerException; cases 0, 1 and the default
                // all convert the same way.
                return ((Boolean) object2).booleanValue();
            case 1:
                Function1 tmp1 = this.action;
                Object object3 = tmp1.invoke(object);
                return ((Boolean) object3).booleanValue();
            // Handles every index other than 0 and 1, negative ones included.
            default:
                Function1 tmp2 = this.action;
                Object object4 = tmp2.invoke(object);
                return ((Boolean) object4).booleanValue();
        }
    }
}
