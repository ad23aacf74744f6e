package unnamed

/** The app's colours as Compose colour values (ARGB in the high 32 bits). */
object Colors {
    const val surfaceColor = 0xFFFFFFFF
    @JvmField val accent: Long = 0xFF1E88E5L shl 32 }
