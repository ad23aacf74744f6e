/*
 * Stand-in: the image loader (Coil 3: ImageLoader.Builder, components, the OkHttp network fetcher,
 * disk cache dir, extras) under the names AppSocial uses. It only fetches an image's bytes with the
 * app's OkHttp client; no decoding, no caches.
 */
package unnamed

import android.content.Context
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The data an image request is made for: a URL, absolute or a server path. */
class SyncService(@JvmField val url: String)

/** kind 0: the app's OkHttp client, from its container. */
class ApplicationProvider(private val context: Context, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = AppContainerProvider.from(context).apiService.client
}
class ProviderFunction(private val source: () -> Any?, private val kind: Byte) : () -> Any? { override fun invoke(): Any? = source() }
class LazyProvider(source: () -> Any?) : Lazy<Any?> by lazy(source)

/** A fetcher for data of [type] (kind 11: over the network with the provided OkHttp client). */
class ProviderBinding(@JvmField val provider: LazyProvider, @JvmField val type: KClassRef, private val kind: Byte) {
    fun fetch(data: SyncService): ByteArray {
        val url = ServerSettings.baseUrl.toHttpUrl().resolve(data.url) ?: throw IllegalArgumentException(data.url)
        (provider.value as OkHttpClient).newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw java.io.IOException("HTTP ${r.code}")
            return r.body!!.bytes()
        }
    }
}

class ImageLoaderComponents(@JvmField val interceptors: List<*>, @JvmField val mappers: List<*>, @JvmField val keyers: List<*>,
    @JvmField val fetchers: List<*>, @JvmField val decoders: List<*>)
class CacheDirProvider(private val context: Context, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = File(context.cacheDir, "image_cache")
}
class CacheKey
object MemoryCacheKeys { @JvmField val KEY = CacheKey() }
/** The crossfade duration (ms) put in the extras. */
class MemoryCache(@JvmField val millis: Int)
class CacheMap { @JvmField val values = HashMap<CacheKey, Any?>() }
object ListUtils { @JvmStatic fun immutableCopy(list: List<*>): List<*> = list.toList(); @JvmStatic fun <T> copyOf(list: List<T>): List<T> = list.toList() }

class ImageLoaderBuilder(private val context: Context) {
    @JvmField var components = ImageLoaderComponents(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
    @JvmField var cacheDir: Lazy<*>? = null
    @JvmField val extras = CacheMap()
    fun build() = ImageLoader(context, components, cacheDir, extras)
}

class ImageLoader(val context: Context, val components: ImageLoaderComponents, val cacheDir: Lazy<*>?, val extras: CacheMap) {
    /** The image's bytes through the first fetcher registered for its data type. */
    fun execute(data: Any): ByteArray = components.fetchers.filterIsInstance<ProviderBinding>()
        .first { it.type.value.isInstance(data) }.fetch(data as SyncService)
}
