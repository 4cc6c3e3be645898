/*
 * Toothpick factory that builds the repository by taking a Context and an
 * AccountStorageErrorReporter from the scope it is given.
 */
package com.sollevia.gigya.storage

import android.content.Context
import com.sollevia.gigya.AccountStorageErrorReporter
import toothpick.Factory
import toothpick.Scope

class EncryptedFileAccountStorageRepository__Factory : Factory<EncryptedFileAccountStorageRepository> {
    /**
     * Returns the given scope unchanged, so dependencies resolve from whichever scope asks for the
     * repository.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): EncryptedFileAccountStorageRepository {
        val targetScope = getTargetScope(scope)
        // The casts assume the scope has bindings for both types; nothing is cached here, so each
        // call constructs a new repository.
        return EncryptedFileAccountStorageRepository(
            context = targetScope.getInstance(Context::class.java) as Context,
            accountStorageErrorReporter = targetScope.getInstance(AccountStorageErrorReporter::class.java) as AccountStorageErrorReporter
        )
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
