/*
 * Final token type constructed from an integer expiry and a string value.
 */
package app.auth2;

public final class AuthToken {

	public AuthToken(int expiresIn, String value) {
	}

}
