/*
 * Builds one home fragment per service for a pager: the tablet variant on tablets, the phone
 * variant otherwise. Each fragment receives an argument bundle naming its service. handleDeepLink
 * delivers a link to the cached fragment for the link's service. With no such fragment cached, the
 * link waits in pendingLinks until createFragment builds that service's page, which consumes it
 * once.
 */
package app.programlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;

import fr.m6.m6replay.fragment.home.BaseHomeFragment2;
import fr.m6.m6replay.model.Service;
import app.home.ServiceHomeFragment;
import home.TabletServiceHomeFragment;
import app.policy.DeviceConfig;

import java.util.HashMap;

public final class ServicePagerAdapter extends SparseFragmentAdapter {
    public final Service[] services;
    /**
     * Raw map from Service to a waiting deep link.
     */
    public HashMap pendingLinks = new HashMap<>();

    public ServicePagerAdapter(FragmentManager fm, Service[] services) {
        super(fm);
        this.services = services;
    }

    @Override
    public int getCount() {
        return services != null ? services.length : 0;
    }

    @Override
    public Fragment getCachedFragment(int position) {
        return (BaseHomeFragment2) super.getCachedFragment(position);
    }

    @Override
    public Fragment createFragment(int position) {
        Service service = services[position];
        BaseHomeFragment2 fragment = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? new TabletServiceHomeFragment() : new ServiceHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SERVICE", service);
        args.putBoolean("ARG_SHOW_NEXT_SERVICE_PREVIEW", false);
        args.putParcelable("ARG_NEXT_SERVICE", null);
        args.putInt("ARG_CUSTOM_BACKGROUND_COLOR", 0);
        fragment.setArguments(args);

        // remove() hands the link over once, so rebuilding the page later does not replay it.
        if (pendingLinks.containsKey(service)) {
            fragment.onDeepLink((DeepLinkMatcher.DeepLink) pendingLinks.remove(service));
        }

        return fragment;
    }

    public void handleDeepLink(DeepLinkMatcher.DeepLink link) {
        Service service = Service.findByCodeUrl(link.getStringParam("serviceCodeUrl"));
        // Stays -1 when the link's service is not in the array, in which case the fragment cached
        // at position 0 receives the link.
        int position = -1;
        for (int i = 0; i < services.length; i++) {
            // Matches by reference.
            if (services[i] == service) {
                position = i;
                break;
            }
        }
        BaseHomeFragment2 fragment = (BaseHomeFragment2) super.getCachedFragment(position >= 0 ? position : 0);
        if (fragment != null) {
            fragment.onDeepLink(link);
        } else {
            // Without a cached fragment, the link is stored under the looked-up service, which may
            // be null.
            pendingLinks.put(service, link);
        }
    }
}
