/*
 * Shows a full-screen dialog whose title, description, theme colours, background and logo come
 * from the view model's content stream. The two buttons do not act directly: each sends a
 * navigation event to the view model, and the fragment handles the events it emits back on
 * navigationEvents. Dismiss closes the dialog, while GotoOffers opens a deep link and then closes
 * it. View references exist only between onCreateView and onDestroyView. The tagging event is
 * reported each time the view is created.
 */
package fr.m6.m6replay.feature.ixvirix.presentation

import android.content.res.ColorStateList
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
import androidx.fragment.app.viewModels

import app.deeplink.UriFactory
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.provider.BundleProvider
import event.EventObserver

import hu.welnovik.android.rtlmost.R

import kotlin.LazyThreadSafetyMode
import fr.m6.m6replay.util.image.loadContent
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer

class IxvirixFragment : DialogFragment() {
    /**
     * Non-null only while the view exists; observers read it with a safe call, so an emission
     * without a view renders nothing.
     */
    private var viewHolder: ViewHolder? = null

    private val viewModel: IxvirixViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Resolved on first GotoOffers handling; LiveData observers run on the main thread, so no lazy
     * synchronization is used.
     */
    private val deepLinkCreator by lazy(LazyThreadSafetyMode.NONE) {
        scope.getInstance(UriFactory::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment requires setStyle before the dialog is built, which is why it is called
        // in onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.ixvirix_fragment, container, false)
        viewHolder = ViewHolder(
            ixvirixBackground = view.findViewById(R.id.ixvirix_background),
            ixvirixLogo = view.findViewById(R.id.ixvirix_logo),
            ixvirixTitle = view.findViewById(R.id.ixvirix_title),
            ixvirixDescription = view.findViewById(R.id.ixvirix_description),
            ixvirixDiscoverButton = view.findViewById<Button>(R.id.ixvirix_discover).apply {
                // Clicks are routed through the view model, which echoes them on navigationEvents
                // for handling in onViewCreated.
                setOnClickListener {
                    viewModel.onNavigationEvent(IxvirixViewModel.NavigationEvent.GotoOffers)
                }
            },
            ixvirixIgnoreButton = view.findViewById<TextView>(R.id.ixvirix_ignore).apply {
                setOnClickListener {
                    viewModel.onNavigationEvent(IxvirixViewModel.NavigationEvent.Dismiss)
                }
            }
        )
        return view
    }

    override fun onDestroyView() {
        // Releases view references so a fragment that outlives its view does not keep the
        // destroyed hierarchy alive.
        viewHolder = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission re-renders all fields, so partial updates are not possible.
        viewModel.content.observe(viewLifecycleOwner) { model ->
            viewHolder?.run {
                // Parsed as legacy-mode HTML; a null title clears the text.
                ixvirixTitle.text = model.title?.run {
                    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                ixvirixDescription.text = model.description

                // Missing theme or colour leaves the button with its layout default.
                model.theme?.run {
                    h1Color?.let {
                        ViewCompat.setBackgroundTintList(
                            ixvirixDiscoverButton,
                            ColorStateList.valueOf(it)
                        )
                    }
                    t1Color?.let { ixvirixDiscoverButton.setTextColor(it) }
                }

                // The 7dp radius becomes pixels; at density 2.0 that is 14px, and toInt truncates
                // fractions.
                ixvirixBackground.loadContent(
                    model.backgroundImageKey,
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7f,
                        resources.displayMetrics
                    ).toInt()
                )

                // Falls back to the default logo when the bundled one is missing
                ixvirixLogo.setImageDrawable(
                    (model.logoPath?.takeIf { BundleProvider.exists(it) }
                        ?: model.fallbackLogoPath)
                        .loadDrawable(requireContext(), BundleDrawable.ScaleMode.CENTER, null)
                )
            }
        }
        // Both outcomes end in dismiss. GotoOffers first builds the deep link with a null
        // argument.
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                IxvirixViewModel.NavigationEvent.Dismiss -> dismiss()
                IxvirixViewModel.NavigationEvent.GotoOffers -> {
                    DeepLinkHandler.open(requireContext(), deepLinkCreator.buildDeepLinkUri(null))
                    dismiss()
                }
            }
        })

        // Placed in onViewCreated, so it fires again whenever the view is recreated, for example
        // after a configuration change.
        viewModel.taggingPlan.reportPremiumIncitementPageOpen()
    }

    /**
     * Holds views looked up once in onCreateView, avoiding repeated findViewById calls.
     */
    class ViewHolder(
        val ixvirixBackground: ImageView,
        val ixvirixLogo: ImageView,
        val ixvirixTitle: TextView,
        val ixvirixDescription: TextView,
        val ixvirixDiscoverButton: Button,
        val ixvirixIgnoreButton: TextView
    )
}
