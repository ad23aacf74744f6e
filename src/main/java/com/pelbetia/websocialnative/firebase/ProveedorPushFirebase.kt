package com.pelbetia.websocialnative.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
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
            FirebaseMessaging.getInstance(FirebaseAppAccess.named("[DEFAULT]"))
        }
        // getToken() fails at once in the FID mode (firebase_messaging_installation_id_enabled), and
        // runCatching turns that failure into null.
        val task: Task<String> = instance.token
        TaskAwaiter.await(task)
    }.getOrNull()
}
