package settings;

import android.widget.CompoundButton;

import download.DownloadManager2;

import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment;
import fr.m6.m6replay.fragment.BaseFragment;

/** Cases of the merged class SettingsToggleListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class SettingsToggleListenerOthers implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0: {
                DeviceSettingsFragment deviceSettingsFragment = (DeviceSettingsFragment) this.fragment;
                DownloadManager2 videoDownloader = deviceSettingsFragment.videoDownloader;
                // The switch means "enabled", so turning it off disables the downloader.
                videoDownloader.setDisabled(!z);
                return;
            }
        }
    }

    public SettingsToggleListenerOthers(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }
}
