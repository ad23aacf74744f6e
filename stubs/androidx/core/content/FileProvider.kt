/*
 * Stand-in: androidx.core's FileProvider. getUriForFile maps a file under one of the <paths> roots
 * named in the provider's meta-data (android.support.FILE_PROVIDER_PATHS) to
 * content://<authority>/<name>/<relative path>, and the provider opens such URIs read-only.
 */
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import org.xmlpull.v1.XmlPullParser

open class FileProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Gives null here; the androidx FileProvider answers with a cursor holding the display name
     * and size.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    /**
     * A fixed type, where the androidx class takes it from the file extension.
     */
    override fun getType(uri: Uri) = "application/octet-stream"
    /**
     * Returns null, where the androidx class throws UnsupportedOperationException.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    /**
     * Always opens read-only whatever the mode asks, unlike androidx, which honours the mode.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val roots = roots(context!!, uri.authority!!)
        val root = roots[uri.pathSegments.first()] ?: throw IllegalArgumentException("Unknown root: $uri")
        return ParcelFileDescriptor.open(File(root, uri.pathSegments.drop(1).joinToString("/")), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    companion object {
        private fun roots(context: Context, authority: String): Map<String, File> {
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?: throw IllegalArgumentException("No provider for $authority")
            val parser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")
                ?: throw IllegalArgumentException("No android.support.FILE_PROVIDER_PATHS meta-data")
            val roots = LinkedHashMap<String, File>()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val base = when (parser.name) {
                    "files-path" -> context.filesDir
                    "cache-path" -> context.cacheDir
                    "external-files-path" -> context.getExternalFilesDir(null)
                    else -> null
                } ?: continue
                roots[parser.getAttributeValue(null, "name")] = File(base, parser.getAttributeValue(null, "path") ?: "").canonicalFile
            }
            return roots
        }

        @JvmStatic fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val path = file.canonicalPath
            val (name, root) = roots(context, authority).entries.firstOrNull { path.startsWith(it.value.path + "/") }?.toPair()
                ?: throw IllegalArgumentException("Failed to find configured root that contains $path")
            return Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(name) + "/" + Uri.encode(path.substring(root.path.length + 1), "/")).build()
        }
    }
}
