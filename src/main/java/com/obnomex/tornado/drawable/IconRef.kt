package com.obnomex.tornado.drawable

import android.os.Parcelable
import androidx.annotation.AttrRes
import kotlinx.parcelize.Parcelize

/**
 * Represents a reference to an icon, which can be either a service icon or a Design System (DS) icon.
 */
sealed class IconRef : Parcelable {
    /**
     * Represents a Design System (DS) icon.
     * @property attributeName The name of the Design System attribute.
     */
    @Parcelize
    data class DesignSystemIcon(val attributeName: String) : IconRef()

    /**
     * Represents a Design System (DS) icon with a resource attribute ID.
     * @property attributeId The resource attribute ID of the Design System attribute.
     */
    @Parcelize
    data class DesignSystemIconAttr(@AttrRes val attributeId: Int) : IconRef()

    /**
     * Represents a service icon.
     * @property serviceCode The code representing the service.
     */
    @Parcelize
    data class ServiceIcon(val serviceCode: String) : IconRef()
}
