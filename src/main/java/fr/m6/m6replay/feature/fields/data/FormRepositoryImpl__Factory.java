/*
 * Supplies Toothpick with FormRepositoryImpl, whose only constructor argument is a FormServer
 * obtained from the requesting scope. Because FormServer is itself resolved through Toothpick, the
 * scope's binding for it decides how that server and its form config, remote source and parser are
 * built. All annotation flags return false, so each createInstance call makes a new repository.
 */
package fr.m6.m6replay.feature.fields.data;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick-compatible Factory for [FormRepositoryImpl].
 * Resolves the [FormServer] dependency from the same scope.
 */
public final class FormRepositoryImpl__Factory implements Factory<FormRepositoryImpl> {
    
    @Override
    public FormRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        FormServer formServer = targetScope.getInstance(FormServer.class);
        return new FormRepositoryImpl(formServer);
    }
    
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope; // same-scope binding for repository implementation
    }
    
    @Override public boolean hasSingletonAnnotation() { return false; }
    
    @Override public boolean hasProvidesSingletonAnnotation() { return false; }
    
    @Override public boolean hasProvidesReleasableAnnotation() { return false; }
    
    @Override public boolean hasScopeAnnotation() { return false; }
    
    @Override public boolean hasReleasableAnnotation() { return false; }
}
