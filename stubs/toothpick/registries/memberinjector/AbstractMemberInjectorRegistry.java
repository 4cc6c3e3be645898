// Stand-in for Toothpick 1.x's AbstractMemberInjectorRegistry (toothpick.registries.memberinjector), which the
// Toothpick 3.1.0 that the build uses no longer has: the base of the annotation processor's generated member-injector
// registries, which answer for their own classes and hand every other class on to the registries added as children.
package toothpick.registries.memberinjector;

import java.util.ArrayList;
import java.util.List;

import toothpick.MemberInjector;

public abstract class AbstractMemberInjectorRegistry {
  private final List<AbstractMemberInjectorRegistry> childrenRegistries = new ArrayList<>();

  public abstract <T> MemberInjector<T> getMemberInjector(Class<T> clazz);

  public void addChildRegistry(AbstractMemberInjectorRegistry childRegistry) {
    childrenRegistries.add(childRegistry);
  }

  /** The first member injector that a child registry holds for clazz, in the order they were added, or null. */
  protected <T> MemberInjector<T> getMemberInjectorInChildrenRegistries(Class<T> clazz) {
    for (AbstractMemberInjectorRegistry registry : childrenRegistries) {
      MemberInjector<T> memberInjector = registry.getMemberInjector(clazz);
      if (memberInjector != null) {
        return memberInjector;
      }
    }
    return null;
  }
}
