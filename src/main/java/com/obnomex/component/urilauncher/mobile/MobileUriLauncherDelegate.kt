/*
 * Injectable PlatformUriLauncherDelegate that declares no members of its own.
 */
package com.obnomex.component.urilauncher.mobile

import javax.inject.Inject
import launcher.PlatformUriLauncherDelegate

class MobileUriLauncherDelegate @Inject constructor() : PlatformUriLauncherDelegate
