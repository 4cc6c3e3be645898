/*
 * Supplies MiroTraSubmissionStrings from Android string resources plus one optional config entry.
 * Every member is a getter, so each read fetches the string again and nothing is stored. Most
 * values are plain lookups; the header subtitle formats in the app name, and the partner link
 * combines a resource label with a URL read from Config.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.content.Context
import mirotra.MiroTraSubmissionStrings
import app.res3.StringResources
import config.Config
import javax.inject.Inject
import text.slug.markdownLink

class DefaultMiroTraSubmissionResourceProvider @Inject constructor(
  private val context: Context,
  private val config: Config,
) : MiroTraSubmissionStrings {
  override val title get() = context.getString(StringResources.miroTraSubmission_header_title)
  override val headerSubtitle: String get() {
    // The app display name is uppercased before being passed as the format argument, e.g. "My App"
    // becomes "MY APP"; Kotlin's uppercase() uses root-locale rules, so the device language does
    // not change the casing.
    return context.resources.getString(
      StringResources.miroTraSubmission_header_subtitle,
      context.getString(StringResources.all_appDisplayName).uppercase(),
    )
  }
  /**
   * Null when the miroTraPartnerUrl key is missing from config. Otherwise the localized link
   * label is turned into a markdown link to that URL.
   */
  override val partnerUrl: String? get() {
    val url = config.getStringOrNull("miroTraPartnerUrl")
      ?: return null
    return markdownLink(context.getString(StringResources.miroTraSubmission_partner_link), url)
  }
  override val submitActionLabel get() = context.getString(StringResources.miroTraSubmission_submit_action)
  override val genericError get() = context.getString(StringResources.miroTraSubmission_generic_error)
  override val invalidCouponError get() = context.getString(StringResources.miroTraSubmission_invalidCoupon_error)
  override val alreadyUsedCouponError get() = context.getString(StringResources.miroTraSubmission_alreadyUsedCoupon_error)
  override val expiredCouponError get() = context.getString(StringResources.miroTraSubmission_expiredCoupon_error)
  override val notFoundErrorMessage get() = context.getString(StringResources.miroTraOffer_notFound_error)
  override val logoutActionLabel get() = context.resources.getString(StringResources.all_logout_action)
  override val loginActionLabel get() = context.resources.getString(StringResources.paywall_login_action)
}
