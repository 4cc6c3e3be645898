package hu.welnovik.android.rtlmost.fragments;

/**
 * The sign-in screen that the splash opens when no credential is kept, written from that caller.
 */
public class LoginFragment extends BaseFragment {
}
