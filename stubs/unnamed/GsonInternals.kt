/*
 * Stand-in: Gson internals (pulled in by Pusher) reached only by AccountRepository kinds 8 and 9
 * (ConstructorConstructor, UnsafeAllocator): ObjectConstructor (tb2), TypeToken (mr3), the
 * allocators (jn1 and its forms) and the default constructors (sz2, x00, i5, v54, ju3, jy3, t5),
 * with plain bodies.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Type

interface tb2 { fun o(): Any? = null }
class mr3(@JvmField val a: Class<*>, @JvmField val b: Type)

abstract class jn1 {
    abstract fun s(type: Class<*>): Any?

    companion object {
        @JvmStatic fun h(type: Class<*>): String? = null
        /** positionToParentOf(slots, applier, index) of the change list. */
        @JvmStatic fun u(slots: ja3, applier: dh, index: Int) {}
    }
}
class st3(private val allocate: Method, private val unsafe: Any?) : jn1() { override fun s(type: Class<*>): Any? = allocate.invoke(unsafe, type) }
class tt3(private val newInstance: Method, private val id: Int) : jn1() { override fun s(type: Class<*>): Any? = newInstance.invoke(null, type, id) }
class ut3(private val newInstance: Method) : jn1() { override fun s(type: Class<*>): Any? = newInstance.invoke(null, type, Any::class.java) }
class vt3 : jn1() { override fun s(type: Class<*>): Any? = throw UnsupportedOperationException("Cannot allocate $type") }

class sz2(@JvmField val type: Type, @JvmField val kind: Byte) : tb2
class x00(@JvmField val type: Type) : tb2
class i5(@JvmField val message: String, @JvmField val kind: Byte) : tb2
class v54(@JvmField val constructor: java.lang.reflect.Constructor<*>, @JvmField val kind: Byte) : tb2
class ju3(@JvmField val kind: Byte) : tb2
/** Also Compose's empty-slot marker (EmptySlot) and VisualTransformation.None (jy3.b). */
open class jy3(@JvmField val kind: Byte) : tb2 { companion object { @JvmField val b = ky3() } }
class t5(@JvmField val message: String, @JvmField val kind: Byte) : tb2

/** Gson's ReflectionAccessFilterHelper: the filter check ConstructorConstructor makes (no filters here). */
object ReflectionAccessFilterHelper { @JvmStatic fun getFilterResult(filters: List<*>) {} }
/** Gson's $Gson$Types (runtime-only on this classpath): canonicalize and getRawType. */
object GsonTypes {
    @JvmStatic fun canonicalize(type: Type): Type = type
    @JvmStatic fun getRawType(type: Type): Class<*> = type as? Class<*> ?: Any::class.java
}
