/*
 * Stand-in: emoji2 (EmojiProcessCallback, UnprecomputeTextOnModificationSpannable,
 * TypefaceEmojiSpan, TypefaceEmojiRasterizer) and Coil 3 (Target, Image, ImageRequest,
 * AsyncImagePainter, the Compose Painter and its state oi, ImagePainters and ImageRequests) internals reached only by unused merged kinds of
 * AccountRepository, with plain bodies; and the Compose stand-in's RectangleShape, the date
 * field's icon and testTag (see ComposeUi.kt), which the renamed build had merged with them.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString

interface EmojiProcessCallback {
    fun a(): Any?
    fun k(charSequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean
}
class TypefaceEmojiRasterizer { @JvmField var c = 0 }
class UnprecomputeTextOnModificationSpannable(text: Spannable) : SpannableString(text)
class TypefaceEmojiSpan(@JvmField val rasterizer: TypefaceEmojiRasterizer)

interface Target {
    fun onStart(placeholder: Image?) {}
    fun onError(error: Image?) {}
    fun onSuccess(result: Image?) {}
}
open class Image
class ImageRequest(@JvmField val a: Any?)
open class Painter
class oi(@JvmField val state: Painter?)
open class AsyncImagePainter {
    open fun j(): Painter? = null
    open fun n(state: Any?) {}
}
/** Coil's Image.asPainter(context). */
object ImagePainters { @JvmStatic fun asPainter(image: Image, context: Any?): Painter? = null }
/** Coil's ImageRequest.getExtra(key) and the extra useExistingImageAsPlaceholder (Coil compose) reads. */
object ImageRequests {
    @JvmStatic fun getExtra(request: ImageRequest, key: Any?): Any? = false
    @JvmField val useExistingImageAsPlaceholder: Any? = null
}
/** Compose's RectangleShape. */
object RectangleShapeKt { @JvmField val RectangleShape = CornerBasedShape() }
/** The date field's calendar icon. */
object DateFieldIcons { @JvmField val calendar = ComposeLambda(0, composableOf { c -> StandInKit.icon("Calendario", c) }) }
/** Modifier.testTag. */
object TestTags { @JvmStatic fun testTag(m: Any?, tag: String) = Mods.of(m, "testTag", tag) }
