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
import inputs.FormInputs

/**
 * An instance is used as a function: invoking it with a StepScope adds the whole login step.
 */
class LoginStep(
  private val factory: HuMobileFormFactory,
  private val fields: List<ValueField<*>>,
  private val email: String
) : (StepScope) -> Unit {
  override fun invoke(stepScope: StepScope) {
    // Every social button passes the same fields list to its SocialLogin destination; only the
    // provider differs.
    stepScope.addGroup(
      VerticalButtonGroupBlock {
        addSocialLoginButton(FacebookSocialButtonBlock {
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
      title = factory.loginResourceProvider.separatorTitle()
    }
    // The given email is set as the input's placeholder, not as its value.
    FormInputs.addEmailInput(
      stepScope,
      factory.accountResourceProvider,
      emailValidator = factory.emailValidator,
      configuration = {
        placeholder = email
      }
    )
    // PasswordTextInput keeps the builder's defaults; the third argument is passed as null.
    FormInputs.addPasswordInput(stepScope, factory.accountResourceProvider, null, passwordInput = PasswordTextInput)
    stepScope.addButton {
      title = factory.loginResourceProvider.resetPasswordTitle()
      style = FormButtonStyle.LINK
      action = NavigationAction.NavigateToScreen(LoginFormDestination.ResetPassword)
    }
    stepScope.addButton {
      title = factory.loginResourceProvider.loginTitle()
      style = FormButtonStyle.PRIMARY
      // Navigation to LoginNextStep is nested inside the Login submission rather than set as the
      // button's direct action.
      action = SubmissionAction.Login(
        NavigationAction.NavigateToScreen(LoginFormDestination.LoginNextStep)
      )
    }
    // This button sets both a register URL and a navigation action to Register.
    stepScope.addButton {
      title = factory.loginResourceProvider.registerTitle()
      url = factory.loginResourceProvider.registerUrl()
      style = FormButtonStyle.LINK
      action = NavigationAction.NavigateToScreen(LoginFormDestination.Register)
    }
  }
}
