/*
 * Stand-in: more of the renamed build's names for Kotlin's own types and functions, in the style of
 * KotlinJoins.kt: toLongOrNull/toIntOrNull (NumberParser) and trim (Texts).
 */
package unnamed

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
