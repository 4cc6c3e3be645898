/*
 * Shows the device model and the security level from querySecurityLevel, plus two switches: one
 * limits playback to Widevine L3 and is saved through DeviceSettingsPreferencesManager, the other
 * allows downloads on any network and is stored on DownloadManager2 as the inverse of its
 * Wi-Fi-only flag. Dependencies are injected in onCreate, so every step from onCreateView on can
 * read them. The Views holder lives from onCreateView until onDestroyView. onViewCreated then
 * hides the download row when download-to-go is off. newInstance puts the toolbar options into the
 * arguments that the lazy flags read.
 */
package fr.m6.m6replay.feature.devicesettings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.obnomex.tornado.molecule.ExtendedSwitch
import com.obnomex.utils.toothpick.openFragmentScope
import app.ui.ToolbarUtils
import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.fragment.BaseFragment
import app.media.SecurityLevel
import app.media.querySecurityLevel
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import download.DownloadManager2
import toothpick.Toothpick
import app.config.sources.RemoteConfig

import javax.inject.Inject

class DeviceSettingsFragment : BaseFragment() {
    @Inject
    lateinit var deviceSettingsPreferencesManager: DeviceSettingsPreferencesManager

    @Inject
    lateinit var deviceModelProvider: DeviceModelProvider

    @Inject
    lateinit var playerConfig: RemoteConfig

    @Inject
    lateinit var isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase

    @Inject
    lateinit var videoDownloader: DownloadManager2

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment drops its view
     * references once its view is destroyed.
     */
    private var views: Views? = null

    /**
     * Read once, on first access in onCreateView. requireArguments throws if the fragment has no
     * arguments, which newInstance avoids. A missing key gives false.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false)
    }

    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false)
    }

    // True when the player config lists this device model; the L3 limit is then forced on.
    val isDeviceModelRestricted: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // The model must appear exactly as a list entry.
        playerConfig.featureFlags.contains(deviceModelProvider.getDeviceModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateView: the switches and isDeviceModelRestricted read these
        // lateinit fields, which throw if read while still unset.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.device_settings_fragment, container, false)

        views = Views(root).also { views ->
            ToolbarUtils.setupToolbarWithActivity(
                views.toolbar,
                requireActivity(),
                getString(R.string.deviceSettings_title),
                null,
                showBackButton,
                showToolbar
            )

            views.deviceModelText.text = Build.MODEL
            // Known shows the level itself; Unknown shows the reason the level could not be read.
            views.widevineLevelText.text = when (val security = querySecurityLevel()) {
                is SecurityLevel.Known -> security.level
                is SecurityLevel.Unknown -> security.reason
            }
            // Example: on a restricted model the switch is disabled, checked and has no listener,
            // so the stored flag is neither shown nor changed. On any other model it shows the
            // stored flag and writes it on every toggle.
            with(views.limitWidevineL3Switch) {
                isEnabled = !isDeviceModelRestricted
                setChecked(isDeviceModelRestricted || deviceSettingsPreferencesManager.isWidevineL3Limited)
                onSwitchClickListener = (if (isDeviceModelRestricted) null else CompoundButton.OnCheckedChangeListener { _, checked: Boolean ->
                    deviceSettingsPreferencesManager.isWidevineL3Limited = checked
                })
            }
            // Inverted mapping: isWifiOnly true shows the switch off, and turning the switch on
            // sets isWifiOnly to false.
            views.downloadNetworkSwitch.setChecked(!videoDownloader.isWifiOnly)
            views.downloadNetworkSwitch.onSwitchClickListener = CompoundButton.OnCheckedChangeListener { _, isNetworkAllowed: Boolean ->
                videoDownloader.isWifiOnly = !isNetworkAllowed
            }
        }

        return root
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked once per view creation; the separator and the switch are shown or hidden
        // together.
        val isDownloadToGoEnabled = isDownloadToGoEnabledUseCase.isEnabled()
        views?.let {
            it.downloadNetworkSeparator.visibility = if (isDownloadToGoEnabled) View.VISIBLE else View.GONE
            it.downloadNetworkSwitch.visibility = if (isDownloadToGoEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Looks up every child view once per inflation, so later code reads fields instead of calling
     * findViewById again.
     */
    private class Views(root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar_deviceSettings)
        val deviceModelText: TextView = root.findViewById(R.id.textView_deviceSettings_deviceModel_text)
        val widevineLevelText: TextView = root.findViewById(R.id.textView_deviceSettings_widevineLevel_text)
        val limitWidevineL3Switch: ExtendedSwitch = root.findViewById(R.id.switch_deviceSettings_limitWidevineL3)
        val downloadNetworkSeparator: View = root.findViewById(R.id.separator_downloadNetwork)
        val downloadNetworkSwitch: ExtendedSwitch = root.findViewById(R.id.switch_deviceSettings_downloadNetwork)
    }

    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * Puts both toolbar flags into the arguments bundle. A fragment built any other way has no
         * arguments, and requireArguments throws on the first lazy flag read.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean) =
            DeviceSettingsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                }
            }
    }
}
