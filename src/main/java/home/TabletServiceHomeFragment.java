package home;

import app.home.ServiceHomeFragment;

/**
 * The service page of the tablet home (app.programlist.ServicePagerAdapter creates it on tablets): the service's
 * folders, as the phone page shows them.
 */
public class TabletServiceHomeFragment extends ServiceHomeFragment {
}
