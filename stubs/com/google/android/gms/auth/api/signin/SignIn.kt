/* Stand-ins: Play services' Google sign-in records (GoogleSignInAccount, GoogleSignInOptions, SignInAccount), built by the app's merged parcel creator. */
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.net.Uri
import com.google.android.gms.common.api.Scope
import unnamed.ScopedBundleHolder
import unnamed.TypedParcelCreator

class GoogleSignInAccount(@JvmField val id: String?, @JvmField val idToken: String?, @JvmField val email: String?, @JvmField val displayName: String?,
    @JvmField val photoUrl: Uri?, @JvmField val serverAuthCode: String?, @JvmField val expirationTimeSecs: Long, @JvmField val obfuscatedIdentifier: String?,
    @JvmField val grantedScopes: java.util.ArrayList<Scope>?, @JvmField val familyName: String?, @JvmField val givenName: String?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(4) }
}
class GoogleSignInOptions(@JvmField val versionCode: Int, @JvmField val scopes: java.util.ArrayList<Scope>?, @JvmField val account: Account?,
    @JvmField val idTokenRequested: Boolean, @JvmField val serverAuthCodeRequested: Boolean, @JvmField val forceCodeForRefreshToken: Boolean,
    @JvmField val serverClientId: String?, @JvmField val hostedDomain: String?, @JvmField val extensions: Map<Int, ScopedBundleHolder>, @JvmField val logSessionId: String?) {
    companion object {
        @JvmField val CREATOR = TypedParcelCreator(6)
        /** The extensions by their type. */
        @JvmStatic fun e(list: List<ScopedBundleHolder>?): Map<Int, ScopedBundleHolder> = list.orEmpty().associateBy { it.scope }
    }
}
/**
 * Unlike Play services' SignInAccount, which is Parcelable with a CREATOR and getters, this stub
 * is a plain class with public fields and no CREATOR.
 */
class SignInAccount(@JvmField val email: String?, @JvmField val googleSignInAccount: GoogleSignInAccount?, @JvmField val userId: String?)
