/*
 * Stand-in: androidx.core's NotificationCompat.Builder (NotificationBuilder, with the fields the
 * push service sets and a build() onto the platform builder), NotificationManagerCompat
 * (NotificationCenter) and Compose's Color.toArgb (ColorConverter).
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

class NotificationBuilder(@JvmField val context: Context, @JvmField val channelId: String) {
    @JvmField val notification = Notification()
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField var color = 0
    @JvmField var category: String? = null
    @JvmField var priority = 0
    @JvmField var visibility = 0
    @JvmField var publicVersion: Notification? = null
    @JvmField var contentIntent: PendingIntent? = null

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    @Suppress("DEPRECATION")
    fun build(): Notification = Notification.Builder(context, channelId).setSmallIcon(notification.icon)
        .setContentTitle(contentTitle).setContentText(contentText).setColor(color).setCategory(category)
        .setPriority(priority).setVisibility(visibility).setPublicVersion(publicVersion).setContentIntent(contentIntent)
        .build().also { it.flags = it.flags or notification.flags }

    companion object {
        @JvmStatic fun limitLength(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}

class NotificationCenter(@JvmField val manager: NotificationManager)

/**
 * Takes the top 32 bits without first converting to sRGB as Compose does, so only sRGB colors come
 * out right.
 */
object ColorConverter { @JvmStatic fun toArgb(color: Long): Int = (color ushr 32).toInt() }
