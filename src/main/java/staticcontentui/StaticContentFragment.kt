/*
 * Shows one static content page, chosen by the id passed to newInstance. onViewCreated observes
 * the view model's state and switches among the loading, content and error children, and on
 * success it builds the section text views again. It asks the view model to load the page only
 * while the state is still idle. The page id travels in the arguments as the enum's name and is
 * read back lazily with valueOf.
 */
package staticcontentui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.viewModels
import com.obnomex.feature.staticcontent.data.StaticContentPageId
import com.obnomex.feature.staticcontent.presentation.viewmodel.StaticContentViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.fragment.BaseFragment
import hu.welnovik.android.rtlmost.R
import viewstate.ViewState

/**
 * Shows one static content page (legal notice, privacy policy, terms): its title, then each
 * block's title and text.
 */
class StaticContentFragment : BaseFragment() {

    private val viewModel: StaticContentViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    private val pageId by lazy(LazyThreadSafetyMode.NONE) {
        // Throws when the argument is missing (the !!) or when the stored name matches no
        // StaticContentPageId. newInstance stores pageId.name, so a fragment built through it
        // resolves.
        StaticContentPageId.valueOf(requireArguments().getString(PAGE_ID_ARG)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_static_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val switcher: ViewAnimator = view.findViewById(R.id.switcher_staticcontent)
        val sections: LinearLayout = view.findViewById(R.id.layout_staticcontent_sections)
        val errorMessage: TextView = view.findViewById(R.id.textview_staticcontent_error)

        // Children of the switcher: 0 loading, 1 content, 2 error.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewState.Idle -> Unit
                ViewState.Loading -> switcher.displayedChild = 0
                is ViewState.SuccessPage -> {
                    switcher.displayedChild = 1
                    // Cleared first so that a later success state replaces the previous page's
                    // views instead of adding to them.
                    sections.removeAllViews()
                    state.page.title?.let { sections.addView(textView(it, android.R.style.TextAppearance_Large)) }
                    // A section with a null title adds no title view, but its text always adds
                    // one. For example, a page with two sections, one of them titled, gets three
                    // views below the page title.
                    state.page.sections.forEach { section ->
                        section.title?.let { sections.addView(textView(it, android.R.style.TextAppearance_Medium)) }
                        sections.addView(textView(section.text, android.R.style.TextAppearance_Small))
                    }
                }
                is ViewState.ErrorPage -> {
                    switcher.displayedChild = 2
                    errorMessage.setText(state.messageResId)
                }
            }
        }

        // The page is loaded once; a view created again shows the state already loaded.
        if (viewModel.state.value == ViewState.Idle) {
            viewModel.loadPage(pageId.configKey)
        }
    }

    /**
     * Builds a TextView in the fragment's context and styles it with the given text appearance
     * resource.
     */
    private fun textView(text: String, appearance: Int) = TextView(requireContext()).apply {
        setTextAppearance(appearance)
        this.text = text
    }

    companion object {
        private const val PAGE_ID_ARG = "PAGE_ID_ARG"

        fun newInstance(pageId: StaticContentPageId): StaticContentFragment =
            StaticContentFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGE_ID_ARG, pageId.name)
                }
            }
    }
}
