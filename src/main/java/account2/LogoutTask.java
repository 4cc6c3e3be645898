/*
 * Logs out of the shared Gigya instance when called and returns Kotlin Unit.
 */
package account2;

import com.gigya.android.sdk.Gigya;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LogoutTask implements Callable {

	public static final LogoutTask INSTANCE = new LogoutTask();
	
	@Override
	public Object call() {
        Gigya.getInstance().logout();
        return Unit.INSTANCE;
	}
}
