/*
 * Parcelable sealed set of modes for choosing a profile type, so a mode can be put in a Bundle;
 * only Selector carries data.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import android.os.Parcelable
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import kotlinx.parcelize.Parcelize

public sealed class ProfileTypeSelectionMode : Parcelable {

    @Parcelize
    public object KidsSwitch : ProfileTypeSelectionMode()

    /**
     * Selector is a plain class, so == compares identity, not the types lists.
     */
    @Parcelize
    public class Selector(
        val types: List<Profile.Type>,
    ) : ProfileTypeSelectionMode()

    /**
     * Completely hide profiles type selection.
     */
    @Parcelize
    public object Hidden : ProfileTypeSelectionMode()
}
