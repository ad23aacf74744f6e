package com.pelbetia.websocialnative.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import unnamed.FetchTokenRunnable
import unnamed.FirebaseAppAccess
import unnamed.PushProvider
import unnamed.TaskAwaiter

/** Obtiene el FCM token actual. */
class ProveedorPushFirebase : PushProvider {

    override fun isAvailable(): Boolean = true

    /** Devuelve null si no se pudo obtener el token. */
    override suspend fun fetchToken(): String? = runCatching {
        // Instance lookup runs under the FirebaseMessaging class lock.
        val instance = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(FirebaseAppAccess.defaultApp())
        }
        // When this check is true the task fails at once, and runCatching turns that failure into
        // null.
        val task: Task<String> = if (instance.d.v()) {
            Tasks.forException(IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."))
        } else {
            // FetchTokenRunnable completes source, and awaiting source.task waits for that result.
            val source = TaskCompletionSource<String>()
            instance.g.execute(FetchTokenRunnable(instance, source, 14))
            source.task
        }
        TaskAwaiter.await(task)
    }.getOrNull()
}
