/*
 * Shows a device settings screen with the device model, the DRM security level, a
 * limit-Widevine-to-L3 switch and a download-network switch. Toothpick fills the injected use
 * cases in onCreate. onCreateView then reads them once to set each switch and adds listeners that
 * write every change straight back through the use cases or the downloader. onViewCreated then
 * shows or hides the download controls, and binding holds the view holder only between
 * onCreateView and onDestroyView.
 */
package com.obnomex.shared.mobile.feature.devicesettings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import fr.m6.m6replay.fragment.BaseFragment
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import com.obnomex.feature.player.domain.drm.usecase.IsDeviceInExcludeListUseCase
import com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase
import com.obnomex.feature.player.domain.settings.usecase.UpdateIsLimitWidevineToL3UseCase
import fr.m6.m6replay.media.download.ExoPlayerVideoDownloader
import devicesettingsview.DeviceSettingsViewHolder
import download.DownloadManager2 as VideoDownloader
import app.media.SecurityLevel.Unknown as DrmLevelError
import app.media.SecurityLevel.Known as DrmLevelReady
import app.media.querySecurityLevel
import fr.m6.m6replay.common.inject.scope
import insets.WindowInsetsHelper
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import app.ui.ToolbarUtils
import toothpick.Toothpick

class DeviceSettingsFragment : BaseFragment() {

    companion object

    @Inject
    lateinit var isLimitWidevineToL3UseCase: IsLimitWidevineToL3UseCase

    @Inject
    lateinit var updateIsLimitWidevineToL3UseCase: UpdateIsLimitWidevineToL3UseCase

    @Inject
    lateinit var isDeviceInExcludeListUseCase: IsDeviceInExcludeListUseCase

    @Inject
    lateinit var isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase

    @Inject
    lateinit var videoDownloader: VideoDownloader

    /**
     * Computed on first read, in onCreateView. NONE skips locking, so both flags must be read on a
     * single thread.
     */
    private val layoutFlag by lazy(LazyThreadSafetyMode.NONE) { getLayoutFlag() }
    private val themeFlag by lazy(LazyThreadSafetyMode.NONE) { getThemeFlag() }
    private var binding: DeviceSettingsViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads every lateinit field below. Reading a field
        // that was never injected throws UninitializedPropertyAccessException.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(R.layout.device_settings_fragment, container, false)
        val viewHolder = DeviceSettingsViewHolder(layoutView)

        ToolbarUtils.setupToolbarSimple(
            toolbar = viewHolder.toolbar,
            activity = requireActivity(),
            title = getString(R.string.deviceSettings_title),
            showNavIcon = layoutFlag,
            visibility = themeFlag
        )

        viewHolder.modelText.text = Build.MODEL
        // querySecurityLevel gives either a known level or an unknown state with a reason, and the
        // text shows whichever string the state holds.
        viewHolder.drmText.text = when (val state = querySecurityLevel()) {
            is DrmLevelReady -> state.level
            is DrmLevelError -> state.reason
        }

        // On an excluded device the switch is locked on: it is disabled, checked whatever the
        // stored setting, and has no click listener, so nothing is ever written.
        val isDeviceInExcludeList = isDeviceInExcludeListUseCase.isExcluded()
        with(viewHolder.drmSwitch) {
            isEnabled = !isDeviceInExcludeList
            isChecked = if (isDeviceInExcludeList) {
                true
            } else {
                isLimitWidevineToL3UseCase.isLimitWidevineToL3()
            }
            setOnSwitchClickListener(
                if (isDeviceInExcludeList) {
                    null
                } else {
                    { checked -> updateIsLimitWidevineToL3UseCase.update(checked) }
                }
            )
        }

        // The switch shows the inverse of the stored flag, so checked means downloads are not
        // allowed on all networks. For example, a stored true shows the switch off, and turning it
        // on stores false.
        val allowDownloadOnAllNetworks = (videoDownloader as ExoPlayerVideoDownloader)
            .isAllowDownloadOnAllNetworks()
        with(viewHolder.downloadSwitch) {
            isChecked = !allowDownloadOnAllNetworks
            setOnSwitchClickListener { checked ->
                videoDownloader.updateAllowDownloadOnAllNetworks(!checked)
            }
        }

        WindowInsetsHelper.edgeToEdge(7, layoutView, null) { viewHolder.toolbar }

        binding = viewHolder
        return layoutView
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which can outlive its view, keeps no reference to
        // a destroyed hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding was set at the end of onCreateView, so it is non-null here. The section and its
        // switch are shown or hidden together.
        val isDownloadEnabled = isDownloadToGoEnabledUseCase.isEnabled()
        binding?.downloadSection?.isVisible = isDownloadEnabled
        binding?.downloadSwitch?.isVisible = isDownloadEnabled
    }
}
