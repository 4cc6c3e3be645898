package launcher

/**
 * The platform's part of opening a URI (MobileUriLauncherDelegate on mobile).
 */
interface PlatformUriLauncherDelegate
