/*
 * Substitutes a fixed GigyaUserInfo, captured at construction, for an error: apply takes a
 * Throwable and returns that same captured value. The kind field only changes the parameter name
 * the null check reports.
 */
package app.tasks2;

import app.util.function.ThrowingFunction;
import kotlin.jvm.internal.Intrinsics;

import gigya.user.GigyaUserInfo;

public final class CapturedValueFunction implements ThrowingFunction {
    public final int kind;
    public final GigyaUserInfo value;

    public CapturedValueFunction(GigyaUserInfo gigyaUserInfo, int kind) {
        this.kind = kind;
        this.value = gigyaUserInfo;
    }

    /**
     * The argument must be a Throwable or the cast throws ClassCastException; a null captured
     * value makes the check throw instead of returning.
     */
    public final Object apply(Object obj) {
        GigyaUserInfo gigyaUserInfo;
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                gigyaUserInfo = this.value;
                Intrinsics.checkNotNullParameter(gigyaUserInfo, "$updatedAccount");
                return gigyaUserInfo;
            default:
                Throwable th2 = (Throwable) obj;
                gigyaUserInfo = this.value;
                Intrinsics.checkNotNullParameter(gigyaUserInfo, "$data");
                return gigyaUserInfo;
        }
    }
}
