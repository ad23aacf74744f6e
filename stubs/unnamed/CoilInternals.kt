/*
 * Stand-in: Coil 3 internals that only unused first-commit files reach, with plain bodies: the view
 * target's callbacks and Image (AnimatedImageTarget), and the loader's memory-trim holders
 * (MemoryTrimCallbacks: SystemCallbacks holds the RealImageLoader (in SuspendWorkerInternals.kt) weakly;
 * RealMemoryCache is its memory cache, LruCache the sized store).
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.lang.ref.WeakReference

class ImageData(@JvmField val drawable: Drawable?)
object DrawableUtils { @JvmStatic fun toDrawable(image: ImageData, resources: Resources): Drawable? = image.drawable }
class AnimationEvent
interface ImageTarget { fun getDrawable(): Drawable?; fun getView(): android.view.View }
interface AnimatableCallback { fun onStart(event: AnimationEvent); fun onStop(event: AnimationEvent) }
interface ImageResultCallback { fun onStart(image: ImageData); fun onError(image: ImageData); fun onSuccess(image: ImageData) }

class LruCache { private var max = 0L; fun b() = max; fun d(value: Long) { max = value } }
class CacheCore(@JvmField val c: Any? = LruCache())
class RealMemoryCache { @JvmField val a = CacheCore(); @JvmField val c = Any(); fun a() {} }
class RealImageLoaderOptions(@JvmField val a: Any?)
class wc { fun a(options: Any?) {} }
class SystemCallbacks(loader: RealImageLoader?) { @JvmField val b: Any = WeakReference(loader); @JvmField val c: Any = wc(); fun b() {} }
