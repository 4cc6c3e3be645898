/*
 * Shows a themed confirmation dialog for deleting the profile passed in the navigation arguments,
 * showing its username and, when present, its avatar image. Confirm pushes that profile into the
 * view model's inputSubject. The view model then reports through deleteEvents: a Throwable brings
 * a short error toast, and any other result closes the dialog. The view model's state enables or
 * disables the confirm button, and onDestroyView releases the image and the binding held since
 * onCreateView.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.newrelic.agent.android.instrumentation.Instrumented
import deleteprofile.DeleteProfileArgs
import deleteprofile.DeleteProfileBinding
import deleteprofile.IdleState
import dialog.ThemedDialogFragment
import event.EventObserver
import image.ImageLoader
import imageserver.ImageServer
import imageurl.imageUrl
import injection.viewModelFactory
import app.resources4.LayoutResources as Layouts
import resources.Strings
import app.resources4.AttrIds as Themes

@Instrumented
class DeleteProfileDialogFragment : ThemedDialogFragment(Themes.paperTheme) {

    private val viewModel: DeleteProfileViewModel by viewModels(factoryProducer = viewModelFactory(this))
    private val args: DeleteProfileArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DeleteProfileBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(Layouts.fragment_deleteprofile, container, false)
        val profileBinding = DeleteProfileBinding(view)
        profileBinding.cover.setTitle(args.profile.username)
        args.profile.avatar?.run {
            ImageLoader.load(
                    profileBinding.cover.imageView,
                    ImageServer.DEFAULT.imageUrl(imageExternalKey),
                    name
            )
        }
        profileBinding.cancelButton.setOnClickListener {
            navigateBack()
        }
        profileBinding.confirmButton.setOnClickListener {
            confirmDeletionProfile()
        }
        binding = profileBinding

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed rather than
        // when the fragment is.
        viewModel.deleteEvents.observe(viewLifecycleOwner, EventObserver { result: Any ->
            if (result is Throwable) {
                showUnknownErrorDialog()
            } else {
                navigateBack()
            }
        })

        // Confirm is enabled only for IdleState, which the view model emits first, so the button
        // starts enabled; any other state disables it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            profileBinding.confirmButton.isEnabled = state is IdleState
        }
        return view
    }

    private fun navigateBack() {
        // Dismissing after the state is saved would throw IllegalStateException, so the close is
        // skipped in that case.
        if (isStateSaved) {
            return
        }
        dismiss()
    }

    private fun confirmDeletionProfile() {
        viewModel.inputSubject.onNext(args.profile)
    }

    private fun showUnknownErrorDialog() {
        Toast.makeText(requireContext(), Strings.general_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        binding?.cover?.imageView?.let { ImageLoader.clear(it) }
        binding = null
        super.onDestroyView()
    }
}
