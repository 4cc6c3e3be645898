/*
 * Builds the drawer's home fragment for a service by passing the service and background color
 * straight to the native fragment's factory.
 */
package fr.m6.m6replay.feature.refresh.helper;

import androidx.fragment.app.Fragment;

import fr.m6.m6replay.feature.refresh.fragment.DrawerHomeServiceNativeFragment;
import fr.m6.m6replay.model.Service;

public class DrawerHomeServiceFactory {
    public static Fragment createDrawerHomeServiceFragment(Service service, int customBackgroundColor) {
        return DrawerHomeServiceNativeFragment.newInstance(service, customBackgroundColor);
    }
}
