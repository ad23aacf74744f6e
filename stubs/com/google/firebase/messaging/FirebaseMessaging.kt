/*
 * Stand-in: Firebase Messaging (com.google.firebase.messaging), which can't be had: the service base
 * the device calls with a push or a new token, RemoteMessage (the push's bundle), and
 * FirebaseMessaging with the device's token (set by a run or a test; none means the task fails).
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
}

/** A push as delivered: its bundle; [data] is built from it on first use. */
class RemoteMessage(@JvmField val bundle: Bundle) {
    @JvmField var data: Map<String, String>? = null
}

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = deviceToken?.let { Tasks.forResult(it) } ?: Tasks.forException(java.io.IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        /** The token this device has, or null while it has none. */
        @JvmField @Volatile var deviceToken: String? = null
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance(app: Any? = null) = instance
    }
}
