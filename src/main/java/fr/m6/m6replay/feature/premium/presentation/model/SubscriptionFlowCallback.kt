/*
 * Defines two parcelable callback cases, a raw URI string and a wrapped navigation request, each
 * with its own CREATOR. Neither case writes a type tag of its own, so each payload can be read
 * back only through the matching nested CREATOR.
 */
package fr.m6.m6replay.feature.premium.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class SubscriptionFlowCallback : Parcelable {

    data class Uri(val uri: String) : SubscriptionFlowCallback() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uri)
        }

        companion object CREATOR : Parcelable.Creator<Uri> {
            /**
             * The uri property is non-null, so writeToParcel never writes null and this read
             * expects a string.
             */
            override fun createFromParcel(parcel: Parcel) = Uri(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Uri>(size)
        }
    }

    data class NavigationRequest(val navigationRequest: com.obnomex.component.navigation.presentation.NavigationRequest) : SubscriptionFlowCallback() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(navigationRequest, flags)
        }

        companion object CREATOR : Parcelable.Creator<NavigationRequest> {
            /**
             * Uses this class's class loader to resolve the wrapped request's class, and throws if
             * the parcel held null.
             */
            override fun createFromParcel(parcel: Parcel) = NavigationRequest(parcel.readParcelable(NavigationRequest::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<NavigationRequest>(size)
        }
    }

}
