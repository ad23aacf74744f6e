/*
 * Stand-in: emoji2 (EmojiProcessCallback py, the span target qt3, the span qr3, the rasterizer pr3)
 * and Coil 3 (Target e70, image tb1, request ec1, AsyncImagePainter si, painter state kh2/oi,
 * ImagePainters and ImageRequests) internals reached only by unused merged kinds of
 * AccountRepository, with plain bodies; and the Compose stand-in's RectangleShape, the date
 * field's icon and testTag (see ComposeUi.kt), which the renamed build had merged with them.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableString

interface py {
    fun a(): Any?
    fun k(charSequence: CharSequence, start: Int, end: Int, rasterizer: pr3): Boolean
}
class pr3 { @JvmField var c = 0 }
class qt3(text: Spannable) : SpannableString(text)
class qr3(@JvmField val rasterizer: pr3)

interface e70 {
    fun onStart(placeholder: tb1?) {}
    fun onError(error: tb1?) {}
    fun onSuccess(result: tb1?) {}
}
open class tb1
class ec1(@JvmField val a: Any?)
open class kh2
class oi(@JvmField val state: kh2?)
open class si {
    open fun j(): kh2? = null
    open fun n(state: Any?) {}
}
/** Coil's Image.asPainter(context). */
object ImagePainters { @JvmStatic fun asPainter(image: tb1, context: Any?): kh2? = null }
/** Coil's ImageRequest.getExtra(key) and the extra useExistingImageAsPlaceholder (Coil compose) reads. */
object ImageRequests {
    @JvmStatic fun getExtra(request: ec1, key: Any?): Any? = false
    @JvmField val useExistingImageAsPlaceholder: Any? = null
}
/** Compose's RectangleShape. */
object RectangleShapeKt { @JvmField val RectangleShape = na1() }
/** The date field's calendar icon. */
object DateFieldIcons { @JvmField val calendar = j20(0, o41Of { c -> StandInKit.icon("Calendario", c) }) }
/** Modifier.testTag. */
object TestTags { @JvmStatic fun testTag(m: Any?, tag: String) = Mods.of(m, "testTag", tag) }
