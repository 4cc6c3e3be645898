/*
 * Renders the premium confirmation screen from a view model state. Once the child-view function
 * has stored a ViewHolder, showContent sets the shared header through the flow decoration, fills
 * the views of the matching state, flips the ViewAnimator to that state's page and finally tells
 * the decoration to show the content. The ViewHolder caches every view lookup, and the fragment,
 * view model and decoration are exposed for the observer and callback classes that act on this
 * delegate.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import fr.m6.m6replay.drawable.ColorStateListHelper
import fr.m6.m6replay.feature.freemium.presentation.PremiumSubscriptionFlowDecoration
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.Decoration
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.State
import fr.m6.tornado.widget.ForegroundImageView

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.util.image.loadContent

class PremiumConfirmationFragmentDelegate(
    val fragment: Fragment,
    val params: PremiumConfirmationParams,
    val viewModel: PremiumConfirmationViewModel,
    val decoration: PremiumSubscriptionFlowDecoration
) {
    /**
     * Null until the child view is created; it is set from outside and read on each showContent
     * call.
     */
    var viewHolder: ViewHolder? = null

    /**
     * Called for each non-loading state. The header is updated before the state branch for all
     * states, and decoration.showContent runs last so the content appears only once its views are
     * filled.
     */
    fun showContent(content: Decoration) {
        // Without a holder nothing happens, not even the header or decoration update.
        val viewHolder = viewHolder ?: return

        // Header
        with(content.headerInfo) {
            decoration.setHeaderContent(
                logoPath,
                title,
                imageKey,
                content.v4AccentColor,
                false
            )
        }

        // Each branch ends by selecting a page by index, so the pages of the ViewAnimator must be
        // in the order not logged 0, generic success 1, specific success 2, error 3; a content
        // matching no branch leaves the current page.
        when (content) {
            is State.NotConnected -> with(viewHolder) {
                // Login button color
                content.v4AccentColor?.toInt()?.let {
                    ViewCompat.setBackgroundTintList(
                        notLoggedButton,
                        ColorStateListHelper.createColorStateList(it)
                    )
                    // SRC_IN makes the tint replace the background's colors while keeping its
                    // shape.
                    ViewCompat.setBackgroundTintMode(notLoggedButton, PorterDuff.Mode.SRC_IN)
                }

                // Login
                notLoggedDescriptionTextView.setTextAndGoneIfNullOrEmpty(content.description)
                notLoggedButton.setTextAndGoneIfNullOrEmpty(content.buttonText)
                notLoggedSmallDescriptionTextView.setTextAndGoneIfNullOrEmpty(content.smallDescription)
                notLoggedSmallButton.setTextAndGoneIfNullOrEmpty(content.smallButtonText)
                notLoggedFooterTextView.setTextAndGoneIfNullOrEmpty(content.footerText)

                switcher.displayedChild = 0
            }
            is State.SuccessGeneric -> with(viewHolder) {
                // Access button color
                content.v4AccentColor?.toInt()?.let {
                    ViewCompat.setBackgroundTintList(
                        genericAccessButton,
                        ColorStateListHelper.createColorStateList(it)
                    )
                    ViewCompat.setBackgroundTintMode(genericAccessButton, PorterDuff.Mode.SRC_IN)
                }

                // Success generic
                genericDescriptionTextView.setTextAndGoneIfNullOrEmpty(content.description)
                genericAccessButton.setTextAndGoneIfNullOrEmpty(content.buttonText)
                genericFooterTextView.setTextAndGoneIfNullOrEmpty(content.footerText)

                // Features
                val inflater = LayoutInflater.from(genericFeaturesContainer.context)
                // Old rows are removed first so repeated calls do not append duplicates; with an
                // empty list the container is hidden rather than left as empty space.
                genericFeaturesContainer.removeAllViews()
                if (content.features.isEmpty()) {
                    genericFeaturesContainer.visibility = View.GONE
                } else {
                    genericFeaturesContainer.visibility = View.VISIBLE
                    content.features.forEach { feature ->
                        (inflater.inflate(
                            R.layout.premium_unlocked_item_view,
                            genericFeaturesContainer,
                            false
                        ) as TextView).apply {
                            // Each feature string is parsed as HTML with legacy flags, so markup
                            // in it is rendered.
                            text = HtmlCompat.fromHtml(feature, 0)

                            content.v4FeaturesColor?.toInt()?.let {
                                setTextColor(it)

                                // The start drawable is mutated before filtering so the color
                                // filter does not spread to other views sharing the same drawable
                                // state; MULTIPLY blends the feature color into its pixels.
                                compoundDrawablesRelative[0].mutate().setColorFilter(
                                    PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY)
                                )
                            }
                        }.also { genericFeaturesContainer.addView(it) }
                    }
                }

                switcher.displayedChild = 1
            }
            is State.SuccessSpecific -> with(viewHolder) {
                // Access button color
                content.v4AccentColor?.toInt()?.let {
                    // Here the tint goes to the image of the ImageButton, not to its background.
                    ImageViewCompat.setImageTintList(specificAccessButton, ColorStateListHelper.createColorStateList(it))
                    ImageViewCompat.setImageTintMode(specificAccessButton, PorterDuff.Mode.SRC_IN)
                }

                // Success specific
                specificDescriptionTextView.setTextAndGoneIfNullOrEmpty(content.description)
                // The foreground overlay is set on every call, before the image load starts, so it
                // covers whatever loadContent shows.
                specificContentImageView.foreground = ColorDrawable(Color.parseColor("#99000000"))
                specificContentImageView.loadContent(
                    content.imageKey,
                    content.imageCaption
                )
                specificFooterTextView.setTextAndGoneIfNullOrEmpty(content.footerText)

                switcher.displayedChild = 2
            }
            is State.Error -> with(viewHolder) {
                // Error
                errorTextView.setTextAndGoneIfNullOrEmpty(content.message)
                // Retry visibility follows canRetry alone; the message is handled separately.
                errorRetryButton.visibility = if (content.canRetry) View.VISIBLE else View.GONE

                switcher.displayedChild = 3
            }
        }

        decoration.showContent()
    }

    /**
     * Looks up every view of the inflated layout once; each property has a non-null type, so a
     * layout lacking any of these ids fails at construction, and the button fields typed TextView
     * accept any TextView in the layout.
     */
    class ViewHolder(view: View) {
        val switcher: ViewAnimator = view.findViewById(R.id.viewAnimator_premiumConfirmationFragment_content)

        // Not logged
        val notLoggedDescriptionTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_notLoggedDescription)
        val notLoggedButton: TextView = view.findViewById(R.id.button_premiumConfirmationFragment_notLoggedAction)
        val notLoggedSmallDescriptionTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_notLoggedSmallDescription)
        val notLoggedSmallButton: TextView = view.findViewById(R.id.button_premiumConfirmationFragment_notLoggedSmallAction)
        val notLoggedFooterTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_notLoggedFooter)

        // Success generic
        val genericDescriptionTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_genericDescription)
        val genericFeaturesContainer: LinearLayout = view.findViewById(R.id.linearLayout_premiumConfirmationFragment_genericFeatures)
        val genericAccessButton: TextView = view.findViewById(R.id.button_premiumConfirmationFragment_genericAccess)
        val genericFooterTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_genericFooter)

        // Success specific
        val specificDescriptionTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_specificDescription)
        val specificContentImageView: ForegroundImageView = view.findViewById(R.id.imageView_premiumConfirmationFragment_specificContent)
        val specificAccessButton: ImageButton = view.findViewById(R.id.button_premiumConfirmationFragment_specificAccess)
        val specificFooterTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_specificFooter)

        // Error
        val errorTextView: TextView = view.findViewById(R.id.textView_premiumConfirmationFragment_error)
        val errorRetryButton: Button = view.findViewById(R.id.button_premiumConfirmationFragment_errorRetry)
    }
}
