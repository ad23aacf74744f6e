package unnamed

import android.content.Context

/**
 * Comprueba, para unas preferencias compartidas concretas, si el predicado acepta el dato
 * y si quedan claves que tratar: cualquier clave cuando se recibe [ALL_KEYS], o solo las
 * claves indicadas en otro caso.
 */
class PreferenceKeyFilter<T>(
    val context: Context,
    val preferenceName: String,
    claves: Set<String>,
    val predicate: suspend (T) -> Boolean,
    val keyProvider: KeyProvider,
) {
    /**
     * Preferences are opened only on the first shouldApply call.
     */
    val prefs by lazy { context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE) }

    // null: se tienen en cuenta todas las claves de las preferencias
    val ids: Set<String>? = if (claves === ALL_KEYS) null else claves.toMutableSet()

    /**
     * ALL_KEYS is matched by identity, so only that exact instance means every key. An equal set
     * is treated as an explicit key list.
     */
    suspend fun shouldApply(data: T): Boolean {
        if (!predicate.invoke(data)) return false
        // With every key allowed, any stored entry is enough.
        val activadas = ids ?: return prefs.all.isNotEmpty()
        // An empty key set always yields false.
        return activadas.any(prefs::contains)
    }
}
