package app.request;

import animation.HomeItemAnimator;

/**
 * The item animator that a programs folder hands its adapter (ProgramAdapterCallbacks.getRequest).
 * Before a page is appended, the adapter sets the animation type and the position that the new page
 * starts from; the folder then puts the animator back on its list (onLoadFinished).
 */
public class PageRequest extends HomeItemAnimator {
    public int type;
    public int offset;
}
