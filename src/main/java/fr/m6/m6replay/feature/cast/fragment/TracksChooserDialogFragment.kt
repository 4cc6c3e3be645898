package fr.m6.m6replay.feature.cast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resources4.LayoutResources
import app.resources4.ViewIds
import com.obnomex.tornado.player.widget.MobileTrackChooserView
import com.obnomex.utils.toothpick.openFragmentScope
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import cast2.CastTracksController
import app.config.sources.RemoteConfig
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Displays the list of tracks for cast.
 */
@Instrumented
class TracksChooserDialogFragment : DialogFragment(), TraceFieldInterface {

    companion object

    private val config: RemoteConfig by EagerDelegateProvider(RemoteConfig::class.java)
    private val tracksLabelFactory: TracksLabelFactory by EagerDelegateProvider(TracksLabelFactory::class.java)
    private val tracksManager: PreferredTracksManager by EagerDelegateProvider(PreferredTracksManager::class.java)
    private var bindings: DialogViews? = null

    override fun _nr_setTrace(trace: Trace) {
    }

    /**
     * Called when the fragment is starting.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle method wraps its body in enterMethod/exitMethod. Every enter needs a
        // matching exit before the method returns.
        TraceMachine.startTracing("TracksChooserDialogFragment")
        TraceMachine.enterMethod(null, "TracksChooserDialogFragment#onCreate", null)

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before onCreateView, which passes the injected
        // config, label factory and tracks manager to the controller.
        Toothpick.inject(this, openFragmentScope(this))

        TraceMachine.exitMethod()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater LayoutInflater: The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container ViewGroup: If non-null, this is the parent view that the fragment's UI should be attached to.
     * The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState Bundle: If non-null, this fragment is being re-constructed from a previous saved state
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "TracksChooserDialogFragment#onCreateView", null)

        val view: View = inflater.inflate(LayoutResources.cast_expanded_tracks_chooser_dialog_fragment, container, false)

        // Bind views
        val uiMediaController = UIMediaController(requireActivity())
        // A new UIMediaController is created for every view. It is kept in bindings so
        // onDestroyView can dispose of it.
        val dialogViews = DialogViews(view, uiMediaController)
        val mobileTrackChooserView = dialogViews.mobileTrackChooserView

        // Track selector
        val tracksController = CastTracksController(mobileTrackChooserView, tracksLabelFactory, config, tracksManager)
        // Binding through the UIMediaController lets the tracks controller follow the remote media
        // session for as long as this view lives.
        dialogViews.uiMediaController.bindViewToUIController(view, tracksController)

        bindings = dialogViews

        TraceMachine.exitMethod()

        return view
    }

    override fun onDestroyView() {
        // The controller is disposed before its reference is dropped, so it stops reacting to the
        // session once the view is gone. The safe call covers a view that was never created.
        bindings?.uiMediaController?.dispose()
        bindings = null

        super.onDestroyView()
    }

    /**
     * Contains references to the view of the dialog.
     * @param view View: The dialog view.
     * @param uiMediaController UIMediaController: The media controller bound to the dialog view.
     */
    class DialogViews(view: View, val uiMediaController: UIMediaController) {
        /**
         * The property is non-null, so a layout without this id fails here rather than later.
         */
        val mobileTrackChooserView: MobileTrackChooserView = view.findViewById(ViewIds.trackChooserView_dialog)
    }
}
