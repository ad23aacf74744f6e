/*
 * Stand-in: more of the renamed build's names for Kotlin's own types and functions, in the style of
 * KotlinJoins.kt: Result.Failure (ay2), CharSequence.contains (tf3.S), isBlank (mf3.c0) and
 * toLongOrNull/toIntOrNull (NumberParser).
 */
package unnamed

/** Result.Failure: a failed runCatching holds its exception. */
class ay2(@JvmField val exception: Throwable)

object tf3 { @JvmStatic fun S(text: CharSequence, other: CharSequence, ignoreCase: Boolean) = text.contains(other, ignoreCase) }
object mf3 { @JvmStatic fun c0(text: CharSequence) = text.isBlank() }

/** String.toLongOrNull / toIntOrNull (NumberParser). */
object NumberParser { @JvmStatic fun toLongOrNull(text: String) = text.toLongOrNull(); @JvmStatic fun toIntOrNull(text: String) = text.toIntOrNull() }
/** trim (CharSequence). */
object Texts {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    /** Text (Compose) under this name too. */
    @JvmStatic fun showText(text: String?, m: Any?, color: Long, size: Long, a: Any?, b: Any?, spacing: Long, align: Any?, height: Long,
                        overflow: Int, wrap: Boolean, maxLines: Int, minLines: Int, style: Any?, c: ReaderState, changed: Int, changed1: Int, default: Int) =
        StandInKit.text(text, c)
}
