/*
 * Assigns a LocalVideoListFragment's TemplateFactoryFactory and LocalVideoTemplateBinder fields
 * from the given scope; LocalVideoListFragment__Factory calls it right after constructing the
 * fragment.
 */
package fr.m6.m6replay.feature.offline.video.presentation;

import fr.m6.tornado.template.factory.TemplateFactoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LocalVideoListFragment__MemberInjector implements MemberInjector<LocalVideoListFragment> {
  @Override public void inject(LocalVideoListFragment target, Scope scope) {
    target.templateFactoryFactory = scope.getInstance(TemplateFactoryFactory.class);
    target.templateBinder = scope.getInstance(LocalVideoTemplateBinder.class);
  }
}
