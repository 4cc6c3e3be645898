/*
 * Builds the login screen by calling, on the given StepScope, in this order: a vertical group of
 * Facebook, Google and Apple social buttons, a separator title, the email and password inputs,
 * then forgotten-password, login and register buttons. The separator title and the button labels
 * come from the factory's login resource provider, and both inputs use its account resource
 * provider. Each button only carries an action, either a navigation to a LoginFormDestination or,
 * for login, a submission.
 */
package form.screens

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.LoginFormDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import socialbuttons.AppleSocialButtonBlock
import socialbuttons.FacebookSocialButtonBlock
import socialbuttons.GoogleSocialButtonBlock
import form.dsl.StepScope
import form.dsl.VerticalButtonGroupBlock
import hu.welnovik.android.rtlmost.feature.form.data.HuMobileFormFactory
import form.style.TextStyle
import profilefield.emailInput
import profilefield.passwordInput

/**
 * Implements the function type (StepScope) -> Unit, so an instance can be invoked like a
 * step-building lambda; email may be null.
 */
class LoginStep(
  private val factory: HuMobileFormFactory,
  private val fields: List<ValueField<*>>,
  private val email: String?
) : (StepScope) -> Unit {
  override fun invoke(stepScope: StepScope) {
    stepScope.addGroup(
      VerticalButtonGroupBlock {
        addSocialLoginButton(FacebookSocialButtonBlock {
          // The three social buttons differ only in their SocialProvider, and all of them pass the
          // same fields list to the SocialLogin destination.
          action = NavigationAction.NavigateToScreen(LoginFormDestination.SocialLogin(SocialProvider.FACEBOOK, fields))
        })
        addSocialLoginButton(GoogleSocialButtonBlock {
          action = NavigationAction.NavigateToScreen(LoginFormDestination.SocialLogin(SocialProvider.GOOGLE, fields))
        })
        addSocialLoginButton(AppleSocialButtonBlock {
          action = NavigationAction.NavigateToScreen(LoginFormDestination.SocialLogin(SocialProvider.APPLE, fields))
        })
      }
    )
    stepScope.addTextBlock {
      style = TextStyle.SEPARATOR
      title = factory.loginResourceProvider.emailLoginTitle()
    }
    // The given email is the input's starting value (the builder's placeholder).
    stepScope.emailInput(factory.accountResourceProvider, factory.emailValidator) {
      placeholder = email
    }
    // The password keeps the builder's defaults, with no validator.
    stepScope.passwordInput(factory.accountResourceProvider, null) {}
    stepScope.addButton {
      title = factory.loginResourceProvider.passwordForgottenAction()
      style = FormButtonStyle.LINK
      action = NavigationAction.NavigateToScreen(LoginFormDestination.ResetPassword)
    }
    stepScope.addButton {
      title = factory.loginResourceProvider.loginAction()
      style = FormButtonStyle.PRIMARY
      // Unlike the other buttons, this action is a Login submission that wraps the navigation to
      // LoginNextStep, not a bare navigation.
      action = SubmissionAction.Login(
        NavigationAction.NavigateToScreen(LoginFormDestination.LoginNextStep)
      )
    }
    stepScope.addButton {
      title = factory.loginResourceProvider.registerAction()
      style = FormButtonStyle.LINK
      action = NavigationAction.NavigateToScreen(LoginFormDestination.Register)
    }
  }
}
