package form.screens

import form.dsl.PasswordInputFieldBuilder

/**
 * The body is empty, so every PasswordInputFieldBuilder setting stays at its default.
 */
internal object PasswordTextInput : (PasswordInputFieldBuilder) -> Unit {
  override fun invoke(passwordInput: PasswordInputFieldBuilder) {
    // Keeps the builder's default settings.
  }
}
