package fr.m6.m6replay.feature.search.inject.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A marker with no members. Its only effect comes from the Qualifier meta-annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface SearchMediaContentTemplateId {

}
