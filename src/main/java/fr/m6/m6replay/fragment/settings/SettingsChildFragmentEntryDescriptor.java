package fr.m6.m6replay.fragment.settings;

/**
 * A settings child screen, named by the code that identifies its entry.
 */
public interface SettingsChildFragmentEntryDescriptor {
    String getCode();
}
