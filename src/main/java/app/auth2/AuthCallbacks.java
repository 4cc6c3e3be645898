/*
 * Declares a nested callback interface with one no-argument action.
 */
package app.auth2;

public interface AuthCallbacks {
	interface AuthCallback {
		void execute();
	}
}
