/*
 * A data class bundling a KClass, its Java reflection Type and an optional KType.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
  val type: KClass<*>,
  val reifiedType: Type,
  val kotlinType: KType? = null,
)
