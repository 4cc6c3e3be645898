package com.obnomex.component.geoloc.api

import com.obnomex.component.geoloc.Geoloc

import javax.inject.Inject
import javax.inject.Singleton

import u60.a_2

@Singleton
class GeolocationCache @Inject constructor() {
    /**
     * Single shared holder; GetGeolocationUseCase pushes each accepted Geoloc into it.
     */
    val subject: a_2<Geoloc> = a_2.I()
}
