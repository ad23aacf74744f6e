/* Stand-ins: Play services' Scope and Status records, built by the app's merged parcel creator. */
package com.google.android.gms.common.api

import android.app.PendingIntent
import unnamed.ConnectionResult
import unnamed.ParcelCreator

class Scope(@JvmField val versionCode: Int, @JvmField val scopeUri: String?) { companion object { @JvmField val CREATOR = ParcelCreator(17) } }
class Status(@JvmField val statusCode: Int, @JvmField val statusMessage: String?, @JvmField val pendingIntent: PendingIntent?, @JvmField val connectionResult: ConnectionResult?) {
    companion object { @JvmField val CREATOR = ParcelCreator(18) }
}
