/*
 * Supplies MiroTraOfferStrings by reading each text from the Context's resources on every access,
 * so nothing is cached and a configuration change shows up on the next read.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.content.Context
import app.premium4.MiroTraOfferStrings
import app.res3.StringResources
import javax.inject.Inject

class DefaultMiroTraOfferResourceProvider @Inject constructor(
  private val context: Context,
) : MiroTraOfferStrings {
  override val title get() = context.resources.getString(StringResources.premium_subscriptionCurrentOffer_action)
  override fun getDescription() = context.resources.getString(StringResources.all_logout_action)
  override val tag get() = context.resources.getString(StringResources.settings_subscriptionsRetrieve_action_android)
  override fun getActionLabel() = context.resources.getString(StringResources.miroTraOffer_header_title)
  override fun getErrorMessage() = context.resources.getString(StringResources.miroTraOffer_notFound_error)
  /**
   * Formats the message resource with serviceLabel as its only argument, so the label is
   * substituted at the resource's format placeholder.
   */
  override fun getOfferMessage(serviceLabel: String): String {
      val resources = context.resources
      return resources.getString(StringResources.premium_subscriptionsMiroTra_message, serviceLabel)
  }
  override val negativeButtonText get() = context.resources.getString(StringResources.miroTraOffer_confirmation_action)
  override fun getTitle2() = context.resources.getString(StringResources.paywall_login_action)
}
