/*
 * Shows a bottom-sheet dialog for a locked live target that explains when the live starts and
 * enables the start button only once it is live. The target comes from the arguments that
 * newInstance sets. onCreate pushes the target's next diffusion, possibly empty, into the view
 * model's nextDiffusionSubject. onViewCreated renders each State the view model emits into the
 * views that binding holds between onCreateView and onDestroyView.
 */
package ui.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.TextViewUtils
import com.obnomex.component.layout.model.Target
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.catalog.LiveLockViewModel
import fragment.args.FragmentArgumentDelegate
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import java.util.Optional

internal class LiveLockDialog : ThemedBottomSheetDialogFragment(
    AttrIds.paperTheme
) {

    /**
     * ownerProducer makes this dialog the view model's store owner, so the view model lasts as
     * long as the fragment, not its view.
     */
    private val viewModel by viewModels<LiveLockViewModel>(
        ownerProducer = { this },
        factoryProducer = scopedInjectedFactoryProducer()
    )

    private class ViewHolder(view: View) {

        val messageView = view.findViewById<TextView>(ViewIds.textView_liveLockDialog_message)!!
        val closeButton = view.findViewById<Button>(ViewIds.button_liveLockDialog_close_action)!!
        val startButton = view.findViewById<Button>(ViewIds.button_liveLockDialog_start_action)!!
    }

    private val target by FragmentArgumentDelegate<Target.Lock.LiveLock>()
    private var binding: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Optional.ofNullable turns missing attributes or a missing nextDiffusion into an empty
        // Optional, so the subject still gets a value when no start time is known. A missing
        // target throws here instead.
        viewModel.nextDiffusionSubject.onNext(Optional.ofNullable(target!!.attributes?.nextDiffusion))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_livelock_dialog, container, false)!!

        val viewHolder = ViewHolder(view)
        viewHolder.closeButton.setOnClickListener {
            dismiss()
        }
        viewHolder.startButton.setOnClickListener {
            dismiss()
        }

        binding = viewHolder
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner) { state ->

            when (state) {
                // No start time is known, so the message has no time in it and starting stays
                // disabled.
                LiveLockViewModel.State.NotScheduled -> {
                    binding?.apply {
                        TextViewUtils.setTextOrHide(messageView, getString(StringResources.live_unknownStartTimeError_message))
                        startButton.isEnabled = false
                    }
                }

                is LiveLockViewModel.State.Scheduled -> {
                    binding?.apply {
                        // Scheduled carries a start time that is already formatted, and it is
                        // dropped straight into the message.
                        TextViewUtils.setTextOrHide(messageView, getString(StringResources.live_startTimeError_message, state.formattedNextDiffusion))
                        startButton.isEnabled = false
                    }
                }

                LiveLockViewModel.State.Live -> {
                    binding?.apply {
                        // Live is the only state that enables the start button, and it passes no
                        // message text.
                        TextViewUtils.setTextOrHide(messageView, "")
                        startButton.isEnabled = true
                    }
                }

            }
        }
    }

    companion object {
        // The key is the name of the `target` property, which FragmentArgumentDelegate reads.
        fun newInstance(target: Target.Lock.LiveLock): LiveLockDialog = LiveLockDialog().apply {
            arguments = Bundle().apply { putParcelable("target", target) }
        }
    }
}
