/*
 * Full-screen dialog that renders a screen from the view model's model and hands both button
 * clicks back to the view model. onCreateView inflates the layout, gathers its views into
 * IxvirixBinding and wires the clicks. onViewCreated then observes eventResult to fill the text,
 * button colors, background and logo. It also observes event, which either dismisses the dialog or
 * opens a deep link and then dismisses it. The binding exists only between onCreateView and
 * onDestroyView, so observers reach the views through the nullable field.
 */
package ixvirix

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.deeplink.UriFactory
import hu.welnovik.android.rtlmost.R
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.ixvirix.presentation.IxvirixViewModel
import fr.m6.m6replay.provider.BundleProvider
import image.ImageLoader
import event.EventObserver
import androidx.core.view.ViewCompat

@Instrumented
class IxvirixFragment : DialogFragment(), TraceFieldInterface {

    /**
     * The view model comes from a factory resolved through the fragment's injection scope.
     */
    private val viewModel: IxvirixViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Resolved from the fragment scope on first use, in the Discover branch; NONE skips locking
     * because LiveData observers run on the main thread.
     */
    private val deepLinkBuilder: UriFactory by lazy(LazyThreadSafetyMode.NONE) {
        openFragmentScope(this).getInstance(UriFactory::class.java, null)
    }

    /**
     * Non-null only while the view exists; onDestroyView clears it so destroyed views are not
     * held.
     */
    private var binding: IxvirixBinding? = null

    override fun _nr_setTrace(trace: Trace?) {
    }

    //region Fragment LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts a New Relic trace; every enterMethod below must be paired with an exitMethod
        // before the method returns.
        TraceMachine.startTracing("IxvirixFragment")

        TraceMachine.enterMethod(null, "IxvirixFragment#onCreate", null)

        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "IxvirixFragment#onCreateView", null)

        val v = inflater.inflate(R.layout.ixvirix_fragment, container, false)

        val ixvirixBinding = IxvirixBinding(
            ixvirixBackground = v.findViewById(R.id.ixvirix_background),
            ixvirixLogo = v.findViewById(R.id.ixvirix_logo),
            ixvirixTitle = v.findViewById(R.id.ixvirix_title),
            ixvirixDescription = v.findViewById(R.id.ixvirix_description),
            ixvirixDiscoverButton = v.findViewById(R.id.ixvirix_discover),
            ixvirixIgnoreButton = v.findViewById(R.id.ixvirix_ignore)
        )

        // Clicks only notify the view model; navigation happens later, when the view model emits
        // an event that onViewCreated observes.
        ixvirixBinding.ixvirixDiscoverButton.setOnClickListener {
            viewModel.onDiscoverClicked()
        }

        ixvirixBinding.ixvirixIgnoreButton.setOnClickListener {
            viewModel.onIgnoreClicked()
        }

        binding = ixvirixBinding

        TraceMachine.exitMethod()
        return v
    }

    override fun onDestroyView() {
        // The binding is dropped before super, so any later callback finds null and skips its view
        // updates.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted model refreshes all views, and binding?.let skips the update when no view
        // exists.
        viewModel.eventResult.observe(viewLifecycleOwner) { model ->
            binding?.let { binding ->
                binding.ixvirixTitle.text = model.title?.let { androidx.core.text.HtmlCompat.fromHtml(it, 0) }
                binding.ixvirixDescription.text = model.description

                val discoverColor = model.theme?.backgroundColor
                val discoverTextColor = model.theme?.textColor

                // The button tint and text color change only when the theme supplies both colors;
                // otherwise the layout's colors remain.
                if (discoverColor != null && discoverTextColor != null) {
                    ViewCompat.setBackgroundTintList(binding.ixvirixDiscoverButton, ColorStateList.valueOf(discoverColor))
                    binding.ixvirixDiscoverButton.setTextColor(discoverTextColor)
                }

                // The blur radius is 7dp converted to pixels: on a screen with density 3.0, that
                // gives 21 px.
                ImageLoader.load(
                    binding.ixvirixBackground,
                    model.backgroundImageKey,
                    ixvirixBlur = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()
                )
                val logoPath = model.logoPath
                // A bundle containing logoPath selects it. A missing bundle, an absent key or a
                // null logoPath falls back to fallbackLogoPath, which may itself be null. Because
                // of parsing, "else null ?: fallback" evaluates to the fallback.
                val logoKey = if (logoPath != null) {
                    if (BundleProvider.bundle?.entries?.containsKey(logoPath) == true) {
                        logoPath
                    } else null ?: model.fallbackLogoPath // fallback
                } else {
                    model.fallbackLogoPath
                }

                // The logo drawable is built from whichever bundle key was selected above.
                binding.ixvirixLogo.setImageDrawable(
                    BundleDrawable.BundleDrawableBuilder(requireContext()).apply {
                        key = logoKey
                    }.build()
                )
            }
        }

        with(viewModel) {
            // Dismiss closes the dialog. Discover builds a deep link with the injected factory,
            // opens it and then closes the dialog. Any other event value is ignored.
            event.observe(viewLifecycleOwner, EventObserver { event ->
                if (event == IxvirixViewModel.Event.Dismiss) {
                    dismiss()
                } else if (event == IxvirixViewModel.Event.Discover) {
                    // Generate deep link uri
                    val uri = deepLinkBuilder.buildDeepLinkUri()
                    // Open the deep link
                    DeepLinkHandler.open(requireContext(), uri)

                    // Dismiss the dialog
                    dismiss()
                }
            })

            // Tracking fires on every onViewCreated, so it runs again whenever the view is
            // recreated.
            viewModel.taggingPlan.track()
        }
    }

    companion object
    //endregion

    //region Internal
    class IxvirixBinding(
        val ixvirixBackground: ImageView,
        val ixvirixLogo: ImageView,
        val ixvirixTitle: TextView,
        val ixvirixDescription: TextView,
        val ixvirixDiscoverButton: Button,
        val ixvirixIgnoreButton: TextView
    )
    //endregion
}
