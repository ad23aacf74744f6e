/* Stand-ins: the image loader's (Coil's) request and decode internals that only StateHolder's unused kinds reach. */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View

class ExtraMap(@JvmField val map: Map<Any, Any?> = emptyMap())
class RequestDefaults(@JvmField val extras: ExtraMap = ExtraMap())
open class LoadRequest(@JvmField val context: Context) {
    @JvmField var target: Any? = null
    @JvmField var scale: Any? = null
    @JvmField var precision: Any? = null
    @JvmField var fileStore: Any? = null
    @JvmField var memoryCachePolicy: Any? = null
    @JvmField var diskCachePolicy: Any? = null
    @JvmField var networkCachePolicy: Any? = null
    @JvmField var defaults = RequestDefaults()
    @JvmField var extras = ExtraMap()
}
/**
 * Gives null when neither map holds the key, whereas Coil falls back to the key's own default
 * value.
 */
object RequestExtras { @JvmStatic fun get(request: LoadRequest, key: Any): Any? = request.extras.map[key] ?: request.defaults.extras.map[key] }
object ImageExtras { @JvmField val allowHardware = Any(); @JvmField val bitmapConfig = Any(); @JvmField val allowRgb565 = Any() }
object TransformExtras { @JvmField val transformations = Any() }
object TransformConfigs { @JvmField val supported: Set<Bitmap.Config> = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) }
class ViewLoadTarget(@JvmField val view: View)
class TargetSize
class ExtraValues(@JvmField val map: Map<Any, Any?>)
object MapUtil { @JvmStatic fun toImmutable(map: Map<Any, Any?>): Map<Any, Any?> = map.toMap() }
class DecodeOptions(val context: Context, val size: TargetSize, val scale: Any?, val precision: Any?, val space: Any?, val fileStore: Any?,
    val memoryCachePolicy: Any?, val diskCachePolicy: Any?, val networkCachePolicy: Any?, val extras: ExtraValues)
class LifecycleHandle
interface LifecycleOwnerContext { fun getLifecycleHandle(): LifecycleHandle? }
