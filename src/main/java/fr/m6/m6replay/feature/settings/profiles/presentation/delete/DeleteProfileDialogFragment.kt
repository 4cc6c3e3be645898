/*
 * Shows a bottom sheet that asks to delete the profile given in the navigation arguments, with its
 * name and avatar, and sends cancel and confirm taps to the view model as actions. The view model
 * answers through two LiveData streams observed with the view lifecycle: one-shot events that
 * navigate away, and states that show a loading overlay or an error. View references live in a
 * holder that exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import com.obnomex.tornado.molecule.CoverView
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.EventObserver
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.Action
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.Event
import fr.m6.m6replay.feature.settings.profiles.presentation.delete.DeleteProfileViewModel.State
import fragment.args.findParentOfType
import image.ImageLoader
import hu.welnovik.android.rtlmost.R
import navigation.NavigationGuard
import app.ui2.TextViewUtils

class DeleteProfileDialogFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    companion object {
        const val requestCode = 0
    }

    private val args: DeleteProfileDialogFragmentArgs by navArgs()
    private val viewModel: DeleteProfileViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer(),
    )
    /**
     * Set once the views are inflated and cleared in onDestroyView, so the fragment does not keep
     * destroyed views alive.
     */
    private var viewHolder: ViewHolder? = null

    // region Fragment implementation
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_deleteprofile, container, false)
        val viewHolder = ViewHolder(view)
        val profile = args.profile

        viewHolder.coverView.title = profile.username
        // Without an avatar, the cover image keeps whatever the layout gives it.
        profile.avatar?.let { avatar ->
            val imageView = viewHolder.coverView.imageView
            ImageLoader.load(imageView, avatar.imageExternalKey, avatar.name)
        }
        viewHolder.cancelButton.setOnClickListener { viewModel.onAction(Action.Cancel) }
        // Confirm sends the profile id for the deletion and the profile type for tagging.
        viewHolder.confirmButton.setOnClickListener { viewModel.onAction(Action.Delete(profile.uid!!, profile.type)) }

        this.viewHolder = viewHolder

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is Event.NavigateTo -> {
                    // The request goes to the nearest parent that is a NavigationGuard; with no
                    // such parent, the request is dropped.
                    findParentOfType<NavigationGuard>()?.canHandle(event.request)
                }

                // Pops this dialog off the navigation stack.
                Event.NavigateBack -> findNavController().navigateUp()
            }
        })

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Only Loading shows the overlay. Idle and Error both hide it, so after a failure
                // the buttons are usable again for another try.
                State.Idle -> this.viewHolder?.loadingView?.isGone = true
                State.Loading -> this.viewHolder?.loadingView?.isGone = false
                is State.Error -> {
                    // The state carries a string resource id, which is resolved here against the
                    // fragment's resources.
                    val message = getString(state.messageRes)
                    this.viewHolder?.errorView?.let { TextViewUtils.setTextOrHide(it, message) }
                    this.viewHolder?.loadingView?.isGone = true
                }
            }
        }

        return view
    }

    // endregion

    override fun onDestroyView() {
        // Clears the avatar load on the image view before the views go away, then drops the
        // holder.
        viewHolder?.coverView?.imageView?.let { ImageLoader.clear(it) }
        viewHolder = null
        super.onDestroyView()
    }

    class ViewHolder(view: View) {
        val coverView: CoverView = view.findViewById(R.id.coverTemplate_deleteProfile)
        val cancelButton: Button = view.findViewById(R.id.button_deleteProfile_cancel)
        val confirmButton: Button = view.findViewById(R.id.button_deleteProfile_confirm)
        val loadingView: View = view.findViewById(R.id.frameLayout_deleteProfile_loading)
        val errorView: TextView = view.findViewById(R.id.textView_deleteProfile_error)
    }
}
