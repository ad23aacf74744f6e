/* Stand-in: Play services' SignInConfiguration record, built by the app's merged parcel creator. */
package com.google.android.gms.auth.api.signin.internal

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignInConfiguration(@JvmField val consumerPkgName: String?, @JvmField val googleConfig: GoogleSignInOptions?)
