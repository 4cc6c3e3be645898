package hu.welnovik.android.rtlmost.fragments;

/**
 * The screen of the video chosen in the lists (`Gl.videoCategory`, `Gl.videoToPlay`, `Gl.urls`),
 * written from its callers.
 */
public class VideoFragment extends BaseFragment {
}
