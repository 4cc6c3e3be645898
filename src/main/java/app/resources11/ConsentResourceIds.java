package app.resources11;

/**
 * Resource id of the account consent resource.
 */
public final class ConsentResourceIds {
	/**
	 * A compile-time constant, so readers inline it; recompile them after changing it.
	 */
	public static final int account_consent = 2130903040;
}
