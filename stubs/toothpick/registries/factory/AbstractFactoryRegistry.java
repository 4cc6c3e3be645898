// Stand-in for Toothpick 1.x's AbstractFactoryRegistry (toothpick.registries.factory), which the Toothpick 3.1.0 that
// the build uses no longer has: the base of the annotation processor's generated factory registries, which answer
// for their own classes and hand every other class on to the registries added as children.
package toothpick.registries.factory;

import java.util.ArrayList;
import java.util.List;

import toothpick.Factory;

public abstract class AbstractFactoryRegistry {
  private final List<AbstractFactoryRegistry> childrenRegistries = new ArrayList<>();

  public abstract <T> Factory<T> getFactory(Class<T> clazz);

  public void addChildRegistry(AbstractFactoryRegistry childRegistry) {
    childrenRegistries.add(childRegistry);
  }

  /** The first factory that a child registry holds for clazz, in the order they were added, or null. */
  protected <T> Factory<T> getFactoryInChildrenRegistries(Class<T> clazz) {
    for (AbstractFactoryRegistry registry : childrenRegistries) {
      Factory<T> factory = registry.getFactory(clazz);
      if (factory != null) {
        return factory;
      }
    }
    return null;
  }
}
