package fr.m6.m6replay.feature.search.inject.annotation;

import bw.TemplateIdQualifier;

/**
 * A marker with no members. Its only effect comes from the TemplateIdQualifier meta-annotation.
 */
@TemplateIdQualifier
public @interface SearchMediaContentTemplateId {

}
