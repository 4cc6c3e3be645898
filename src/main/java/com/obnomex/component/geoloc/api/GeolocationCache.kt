/*
 * A singleton holding a BehaviorSubject, so each new subscriber first receives the most recently
 * pushed Geoloc.
 */
package com.obnomex.component.geoloc.api

import com.obnomex.component.geoloc.Geoloc

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.subjects.BehaviorSubject

@Singleton
class GeolocationCache @Inject constructor() {
    val subject: BehaviorSubject<Geoloc> = BehaviorSubject.create()
}
