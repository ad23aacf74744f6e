/*
 * Stand-in: emoji2 (EmojiProcessCallback py, the span target qt3, the span qr3, the rasterizer pr3)
 * and Coil 3 (Target e70, image tb1, request ec1, AsyncImagePainter si, painter state kh2/oi and the
 * request option lookups mz2, xi4, qh1) internals reached only by unused merged kinds of
 * AccountRepository, with plain bodies. mz2.R, xi4.j/b and qh1.J are the Compose stand-in's
 * (materializeModifier, a shape and the date field's icon, testTag; see ComposeUi.kt).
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
object mz2 {
    @JvmStatic fun x(image: tb1, context: Any?): kh2? = null
    @JvmStatic fun R(c: Any?, modifier: Modifier?): Modifier = modifier ?: EmptyModifier
}
object xi4 {
    @JvmStatic fun v(request: ec1, key: Any?): Any? = false
    @JvmField val j = CornerBasedShape()
    /** The date field's calendar icon. */
    @JvmField val b = ComposeLambda(0, composableOf { c -> StandInKit.icon("Calendario", c) })
}
object qh1 {
    @JvmField val n: Any? = null
    @JvmStatic fun J(m: Any?, tag: String) = Mods.of(m, "testTag", tag)
}
