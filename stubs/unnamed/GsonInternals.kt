/*
 * Stand-in: Gson internals (pulled in by Pusher) reached only by AccountRepository kinds 8 and 9
 * (ConstructorConstructor, UnsafeAllocator): ObjectConstructor, TypeToken, the allocators
 * (UnsafeAllocator and its forms) and the default constructors (the *Constructor classes and the
 * merged jy3), with plain bodies.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Type

interface ObjectConstructor { fun construct(): Any? = null }
class TypeToken(@JvmField val rawType: Class<*>, @JvmField val type: Type)

abstract class UnsafeAllocator {
    abstract fun newInstance(type: Class<*>): Any?

    companion object {
        /** The message for a type no allocator may instantiate (interface, abstract), else null. */
        @JvmStatic fun checkInstantiable(type: Class<*>): String? = null
    }
}
/** positionToParentOf(slots, applier, index) of Compose's change-list operations. */
object SlotOperations { @JvmStatic fun positionToParentOf(slots: SlotWriter, applier: Applier, index: Int) {} }
class UnsafeInstanceAllocator(private val allocate: Method, private val unsafe: Any?) : UnsafeAllocator() { override fun newInstance(type: Class<*>): Any? = allocate.invoke(unsafe, type) }
class ObjectStreamClassAllocator(private val newInstance: Method, private val id: Int) : UnsafeAllocator() { override fun newInstance(type: Class<*>): Any? = newInstance.invoke(null, type, id) }
class ObjectInputStreamAllocator(private val newInstance: Method) : UnsafeAllocator() { override fun newInstance(type: Class<*>): Any? = newInstance.invoke(null, type, Any::class.java) }
class UnsupportedAllocator : UnsafeAllocator() { override fun newInstance(type: Class<*>): Any? = throw UnsupportedOperationException("Cannot allocate $type") }

class EnumSetConstructor(@JvmField val type: Type, @JvmField val kind: Byte) : ObjectConstructor
class EnumMapConstructor(@JvmField val type: Type) : ObjectConstructor
class InaccessibleConstructor(@JvmField val message: String, @JvmField val kind: Byte) : ObjectConstructor
class NoArgsConstructor(@JvmField val constructor: java.lang.reflect.Constructor<*>, @JvmField val kind: Byte) : ObjectConstructor
class DefaultImplementationConstructor(@JvmField val kind: Byte) : ObjectConstructor
/** Also Compose's empty-slot marker (EmptySlot) and VisualTransformation.None (jy3.b). */
open class jy3(@JvmField val kind: Byte) : ObjectConstructor { companion object { @JvmField val b = VisualTransformation() } }
class UninstantiableConstructor(@JvmField val message: String, @JvmField val kind: Byte) : ObjectConstructor

/** Gson's ReflectionAccessFilterHelper: the filter check ConstructorConstructor makes (no filters here). */
object ReflectionAccessFilterHelper { @JvmStatic fun getFilterResult(filters: List<*>) {} }
/** Gson's $Gson$Types (runtime-only on this classpath): canonicalize and getRawType. */
object GsonTypes {
    @JvmStatic fun canonicalize(type: Type): Type = type
    @JvmStatic fun getRawType(type: Type): Class<*> = type as? Class<*> ?: Any::class.java
}
