/*
 * Shows a bottom sheet where the user types feedback and then either sends it or cancels,
 * reporting both outcomes to a parent fragment that must implement Listener. onCreate checks the
 * parent and injects resourceManager. onCreateView fills the texts and passes each edit of the
 * feedback field to the view model, and onViewCreated wires the two buttons. The view holder
 * exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.rating.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import fr.m6.m6replay.feature.rating.presentation.viewmodel.FormAppRatingViewModel
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import rating.ValidityObserver
import toothpick.Toothpick
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class FormAppRatingFragment : ThemedBottomSheetDialogFragment(themeAttrRes = R.attr.paperTheme) {

    private var viewHolder: ViewHolder? = null

    /**
     * Recast from parentFragment on each access, so it reaches the current parent; the check in
     * onCreate guarantees the cast holds.
     */
    private val listener: Listener
        get() = parentFragment as Listener

    /**
     * Owned by this fragment rather than its parent, because ownerProducer returns this; it is
     * created lazily on first use in onCreateView, after onCreate has injected the fragment.
     */
    private val viewModel: FormAppRatingViewModel by viewModels(
            factoryProducer = scopedInjectedFactoryProducer(),
            ownerProducer = { this }
    )

    @Inject
    lateinit var resourceManager: AppRatingResourceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails at creation, including when there is no parent at all (null is not a Listener),
        // instead of failing with a cast error at the first tap or dismissal.
        if (parentFragment !is Listener) {
            throw IllegalStateException("The parent fragment must implement the right Listener!")
        }
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads the lateinit resourceManager.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_apprating_form, container, false)
        viewHolder = ViewHolder(view).apply {
            titleView.text = resourceManager.feedbackInputTitle
            messageView.text = resourceManager.feedbackInputMessage

            positiveButton.text = resourceManager.feedbackInputSendAction
            negativeButton.text = resourceManager.cancel

            viewModel.submittable.observe(viewLifecycleOwner, ValidityObserver(this, this@FormAppRatingFragment))
            // Seeds the view model with the field's current text, for example "" for a fresh
            // field, because the watcher reports only later edits.
            viewModel.onTextChanged(feedbackView.text.toString())
            feedbackView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Editable may be null, so the view model can receive null as well as text.
                    viewModel.onTextChanged(editable?.toString())
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        return view
    }

    override fun onDestroyView() {
        // Drops view references, since the fragment can outlive its view.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any close of the sheet, whatever its cause, reports onCancel.
        listener.onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder?.apply {

            positiveButton.setOnClickListener {
                listener.onFeedbackSubmitted(feedbackView.text.toString())
            }

            negativeButton.setOnClickListener {
                // Reports onCancel without calling dismiss(); onDismiss reports onCancel
                // separately when the sheet closes.
                listener.onCancel()
            }
        }
    }

    interface Listener {
        fun onCancel()
        fun onFeedbackSubmitted(feedback: String)
    }

    class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.textView_appRating_title)
        val messageView: TextView = view.findViewById(R.id.textView_appRating_message)
        val feedbackView: EditText = view.findViewById(R.id.editText_appRating_feedback)
        val positiveButton: Button = view.findViewById(R.id.button_appRating_positive)
        val negativeButton: Button = view.findViewById(R.id.button_appRating_negative)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
