package fr.m6.m6replay.common.rx

import fr.m6.m6replay.helper.Optional

import io.reactivex.Maybe
import io.reactivex.Single

// Wraps the value in an Optional, an empty Maybe gives an empty Optional
fun <T> Maybe<T>.toSingleOptional(): Single<Optional<T?>> =
    map<Optional<T?>> { Optional(it) }.toSingle(Optional(null))
