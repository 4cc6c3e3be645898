/*
 * Holds int identifiers for text entries, looked up by field name. mtrl_badge_content_description
 * is a compile-time constant that javac copies into callers. The four password-rule fields are set
 * in the static block and read at run time.
 */
package app.bindings;

public final class StringIds {
  public static final int mtrl_badge_content_description = 2131886086;

  public static final int register_passwordRulesCharCount_text;

  public static final int register_passwordRulesDigitSpecialCharCount_text;

  public static final int register_passwordRulesLowerCaseCount_text;

  public static final int register_passwordRulesUpperCaseCount_text;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    register_passwordRulesCharCount_text = 2131886095;
    register_passwordRulesDigitSpecialCharCount_text = 2131886096;
    register_passwordRulesLowerCaseCount_text = 2131886097;
    register_passwordRulesUpperCaseCount_text = 2131886098;
  }
}
