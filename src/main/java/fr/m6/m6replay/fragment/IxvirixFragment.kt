/*
 * A full-screen dialog that promotes premium offers whose codes arrive in the fragment arguments.
 * onCreate injects dependencies, reads the codes and looks up the first offer's extra, dismissing
 * the dialog if there is none. onCreateView inflates the layout, caches its views in a ViewHolder
 * and wires both buttons. onViewCreated then fills title, description, button colours, poster and
 * logo from that extra and reports the page opening. The viewHolder reference is valid only
 * between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.fragment

import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import fr.m6.m6replay.util.image.loadContent
import fr.m6.m6replay.common.inject.scope
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.analytics.TaggingPlan
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.provider.BundleProvider
import javax.inject.Inject
import kotlin.collections.firstOrNull
import toothpick.Toothpick

/**
 * Business logic for inciting users to upgrade.
 *
 * @see "R.layout.ixvirix_fragment"
 */
class IxvirixFragment : DialogFragment() {

    /**
     * Injected by Toothpick during onCreate, so it must not be used before then.
     */
    @Inject
    lateinit var premiumProvider: PremiumProvider

    @Inject
    lateinit var taggingPlan: TaggingPlan

    @Inject
    lateinit var deepLinkCreator: DeepLinkCreatorV4

    /**
     * Holds every offer code from the arguments, though only the first one drives the displayed
     * content.
     */
    lateinit var offerCodes: List<String>

    lateinit var offerExtra: Offer.Extra

    var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        Toothpick.inject(this, scope)

        // The double-bang throws if the arguments lack a string list under OFFER_CODES_ARG, so
        // callers must always supply it.
        offerCodes = requireArguments().getStringArrayList(OFFER_CODES_ARG)!!

        // An empty list, an unknown offer or an offer without extra all yield null; for codes
        // ["a","b"] only getOffer("a") is consulted.
        val extra = offerCodes.firstOrNull()?.let { premiumProvider.getOffer(it)?.extra }

        if (extra != null) {
            offerExtra = extra
        } else {
            // offerExtra stays uninitialized on this path, which is why onViewCreated checks
            // isInitialized before touching it.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ixvirix_fragment, container, false)

        viewHolder = ViewHolder(
            view.findViewById(R.id.ixvirix_background),
            view.findViewById(R.id.ixvirix_logo),
            view.findViewById(R.id.ixvirix_title),
            view.findViewById(R.id.ixvirix_description),
            view.findViewById(R.id.ixvirix_discover),
            view.findViewById(R.id.ixvirix_ignore)
        )

        viewHolder!!.ixvirixDiscoverButton.setOnClickListener {
            // The subscription link receives the whole code list, not only the first code used for
            // display.
            val deepLink = deepLinkCreator.createSubscriptionLink(offerCodes)
            DeepLinkHandler.launchUri(requireContext(), deepLink)
            dismiss()
        }

        viewHolder!!.ixvirixIgnoreButton.setOnClickListener { dismiss() }

        return view
    }

    override fun onDestroyView() {
        // Dropping the holder releases the view references once the view hierarchy is destroyed.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing to show when onCreate found no extra and dismissed the dialog.
        if (!this::offerExtra.isInitialized) return

        viewHolder?.let {
            // The title is parsed as HTML in legacy mode; a null title clears the text.
            it.ixvirixTitle.text = offerExtra.incitementTitle?.let { title ->
                HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            it.ixvirixDescription.text = offerExtra.incitementDescription

            // With no theme, the discover button keeps the colours defined in the layout.
            offerExtra.theme?.let { theme ->
                ViewCompat.setBackgroundTintList(it.ixvirixDiscoverButton, ColorStateList.valueOf(theme.mH1Color))
                it.ixvirixDiscoverButton.setTextColor(theme.mT1Color)
            }

            // Converts 7 dp to pixels, truncated by toInt; for example, a density of 3.0 gives 21
            // px.
            val imageSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7f, it.ixvirixBackground.context.resources.displayMetrics
            ).toInt()
            it.ixvirixBackground.loadContent(offerExtra.posterKey, height = imageSize)

            var logoPath: String? = offerExtra.appPremiumLogoPath

            // Falls back to the default service's big logo when no path is given or BundleProvider
            // reports it missing.
            if (logoPath == null || !BundleProvider.exists(logoPath)) {
                logoPath = Service.getBigLogoPath(Service.defaultService)
            }

            val context = requireContext()
            // If the bitmap cannot be loaded, the logo drawable is set to null.
            it.ixvirixLogo.setImageDrawable(
                BundleDrawable.loadBitmap(context, logoPath, null)?.let { bitmap ->
                    BundleDrawable(
                        BitmapDrawable(context.resources, bitmap),
                        0, BundleDrawable.ScaleMode.CENTER
                    )
                }
            )
        }
        // Runs only when offerExtra was initialized, even if viewHolder is null.
        taggingPlan.reportPremiumIncitementPageOpen()
    }

    /**
     * Holds fragment view references to avoid using expensive findViewById calls.
     */
    class ViewHolder(
        val ixvirixBackground: ImageView,
        val ixvirixLogo: ImageView,
        val ixvirixTitle: TextView,
        val ixvirixDescription: TextView,
        val ixvirixDiscoverButton: Button,
        val ixvirixIgnoreButton: TextView
    )

    companion object {
        private const val OFFER_CODES_ARG = "OFFER_CODES_ARG"
    }
}
