/*
 * Stand-ins: Play services' SafeParcelable internals (SafeParcelReader under both of the code's
 * vocabularies, SafeParcelWriter as ParcelWriter, AbstractSafeParcelable as SafeParcelableBase)
 * and the parcel records that ParcelCreator and TypedParcelCreator build
 * (basement, auth, identity, FIDO and firebase-auth records), reached by no job: plain fields.
 */
package unnamed

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** SafeParcelReader: a field header holds the id in its low 16 bits and the size in its high 16 (0xFFFF: size follows). */
open class SafeParcelReader {
    /**
     * Play services' ParseException appends the parcel's current position and data size to its
     * message; this one keeps only the message it is given.
     */
    class ParseException(message: String) : RuntimeException(message)

    companion object {
        @JvmStatic fun readSize(p: Parcel, header: Int): Int = if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else p.readInt()
        @JvmStatic fun readHeader(p: Parcel): Int {
            val header = p.readInt()
            val size = readSize(p, header)
            val start = p.dataPosition()
            if (header and 0xFFFF != 20293) throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header))
            if (start + size < start || start + size > p.dataSize()) throw ParseException("Size read is invalid start=$start end=${start + size}")
            return start + size
        }
        @JvmStatic fun readObjectEnd(p: Parcel) = readHeader(p)
        @JvmStatic fun skipUnknownField(p: Parcel, header: Int) = p.setDataPosition(p.dataPosition() + readSize(p, header))
        @JvmStatic fun skipField(p: Parcel, header: Int) = skipUnknownField(p, header)
        @JvmStatic fun assertEnd(p: Parcel, end: Int) { if (p.dataPosition() != end) throw ParseException("Overread allowed size end=$end") }
        @JvmStatic fun ensureAtEnd(p: Parcel, end: Int) = assertEnd(p, end)
        @JvmStatic fun assertSize(p: Parcel, size: Int, required: Int) { if (size != required) throw ParseException("Expected size $required got $size") }
        @JvmStatic fun checkSize(p: Parcel, header: Int, required: Int) = assertSize(p, readSize(p, header), required)
        @JvmStatic fun readInt(p: Parcel, header: Int): Int { checkSize(p, header, 4); return p.readInt() }
        @JvmStatic fun readBoolean(p: Parcel, header: Int) = readInt(p, header) != 0
        @JvmStatic fun readLong(p: Parcel, header: Int): Long { checkSize(p, header, 8); return p.readLong() }
        private fun <T> read(p: Parcel, header: Int, get: (Parcel) -> T): T? {
            val size = readSize(p, header)
            val start = p.dataPosition()
            if (size == 0) return null
            return get(p).also { p.setDataPosition(start + size) }
        }
        @JvmStatic fun readString(p: Parcel, header: Int) = read(p, header) { it.readString() }
        @JvmStatic fun readByteArray(p: Parcel, header: Int) = read(p, header) { it.createByteArray() }
        @JvmStatic fun readStringList(p: Parcel, header: Int) = read(p, header) { it.createStringArrayList() }
        @JvmStatic fun readBundle(p: Parcel, header: Int) = read(p, header) { it.readBundle(SafeParcelReader::class.java.classLoader) }
        @JvmStatic fun <T> readParcelable(p: Parcel, header: Int, c: Parcelable.Creator<T>) = read(p, header) { c.createFromParcel(it) }
        @JvmStatic fun <T> readTypedList(p: Parcel, header: Int, c: Parcelable.Creator<T>) = read(p, header) { it.createTypedArrayList(c) }
        @JvmStatic fun <T> readTypedArray(p: Parcel, header: Int, c: Parcelable.Creator<T>) = read(p, header) { it.createTypedArray(c) }
    }
}

/** SafeParcelWriter. */
object ParcelWriter {
    @JvmStatic fun beginObjectHeader(p: Parcel, id: Int): Int { p.writeInt(id or -0x10000); p.writeInt(0); return p.dataPosition() }
    @JvmStatic fun finishObjectHeader(p: Parcel, start: Int) {
        val end = p.dataPosition()
        p.setDataPosition(start - 4); p.writeInt(end - start); p.setDataPosition(end)
    }
    private fun field(p: Parcel, id: Int, value: Any?, write: () -> Unit) {
        val start = beginObjectHeader(p, id)
        if (value != null) write()
        finishObjectHeader(p, start)
    }
    /**
     * Writes a zero-size field for a null value, in both writers here, and takes no writeNull
     * argument; Play services' SafeParcelWriter writes nothing for a null unless writeNull is
     * true. Every field, even an empty one, gets the long form here: the id with 0xFFFF in the
     * high half, then the size as its own int. SafeParcelReader.readSize reads both forms.
     */
    @JvmStatic fun writeParcelable(p: Parcel, id: Int, value: Parcelable?, flags: Int) = field(p, id, value) { value!!.writeToParcel(p, flags) }
    @JvmStatic fun writeByteArray(p: Parcel, id: Int, value: ByteArray?) = field(p, id, value) { p.writeByteArray(value) }
}

abstract class SafeParcelableBase : Parcelable { override fun describeContents() = 0 }

/** A creator from a read function (the creators of the identity and fragment libraries). */
class PlainCreator<T>(private val read: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(p: Parcel) = read(p)
    @Suppress("UNCHECKED_CAST") override fun newArray(size: Int) = arrayOfNulls<Any>(size) as Array<T>
}

/** The identity library's creator of PendingCredentialResult (fields 1 and 2). */
object IdentityCreators {
    @JvmField val CREDENTIAL_RESULT = PlainCreator { p ->
        var intent: PendingIntent? = null
        var response: CredentialResponseData? = null
        val end = SafeParcelReader.readHeader(p)
        while (p.dataPosition() < end) {
            val h = p.readInt()
            when (h and 0xFFFF) {
                1 -> intent = SafeParcelReader.readParcelable(p, h, PendingIntent.CREATOR)
                2 -> response = SafeParcelReader.readParcelable(p, h, CredentialResponseData.CREATOR)
                else -> SafeParcelReader.skipField(p, h)
            }
        }
        SafeParcelReader.assertEnd(p, end)
        PendingCredentialResult(intent, response)
    }
}

/** A created credential's type and data. */
class CredentialResponseData(@JvmField val type: String?, @JvmField val data: Bundle?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, flags: Int) { p.writeString(type); p.writeBundle(data) }
    companion object { @JvmField val CREATOR = PlainCreator { CredentialResponseData(it.readString(), it.readBundle(CredentialResponseData::class.java.classLoader)) } }
}

/** A FIDO byte string (ByteArrayWrapper.wrap copies the first len bytes). */
open class FidoByteString(@JvmField val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.clone()
    override fun equals(other: Any?) = other is FidoByteString && bytes.contentEquals(other.bytes)
    override fun hashCode() = bytes.contentHashCode()
}
class ByteArrayWrapper(bytes: ByteArray) : FidoByteString(bytes) { companion object { @JvmStatic fun wrap(b: ByteArray, len: Int) = ByteArrayWrapper(b.copyOf(len)) } }

// Records built by ParcelCreator (tag in the creator).
class SessionDetails {
    @JvmField var stringField2: String? = null; @JvmField var stringField3: String? = null; @JvmField var stringField4: String? = null
    @JvmField var stringField5: String? = null; @JvmField var stringField6: String? = null; @JvmField var stringField7: String? = null
    @JvmField var stringField8: String? = null; @JvmField var stringField9: String? = null; @JvmField var booleanField10 = false
    @JvmField var booleanField11 = false; @JvmField var stringField12: String? = null; @JvmField var stringField13: String? = null
    @JvmField var stringField14: String? = null; @JvmField var stringField15: String? = null; @JvmField var booleanField16 = false
    @JvmField var stringField17: String? = null
    companion object { @JvmField val CREATOR = ParcelCreator(0) }
}
class StringPayload(@JvmField val value: String?)
class KeyValueRecord(@JvmField val first: String?, @JvmField val second: String?)
class ItemEntry(@JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?) { companion object { @JvmField val CREATOR = ParcelCreator(3) } }
/** FIDO2 PublicKeyCredential: id, type, raw id, the attestation, assertion or error response, extension outputs (CompositeRecord), attachment. */
class PublicKeyCredential(@JvmField val id: String?, @JvmField val type: String?, @JvmField val rawId: ByteArray?, @JvmField val attestationResponse: AuthenticatorAttestationResponse?,
    @JvmField val assertionResponse: AuthenticatorAssertionResponse?, @JvmField val errorResponse: AuthenticatorErrorResponse?, @JvmField val compositeRecord: CompositeRecord?, @JvmField val authenticatorAttachment: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(4) }
}
class TextRecord(@JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?, @JvmField val fourth: String?, @JvmField val flag: Boolean)
class TimedRecord(@JvmField val time: Long, @JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?) { companion object { @JvmField val CREATOR = ParcelCreator(6) } }
class SingleString(@JvmField val value: String?)
class EventEntry(@JvmField val first: String?, @JvmField val second: String?, @JvmField val time: Long, @JvmField val credential: EmptyCredential?) { companion object { @JvmField val CREATOR = ParcelCreator(8) } }
class PairRecord(@JvmField val first: String?, @JvmField val second: String?)
/** Feature: a Play services API feature's name and versions (the long version is -1 when absent). */
class Feature(@JvmField val name: String?, @JvmField val oldVersion: Int, @JvmField val version: Long, @JvmField val flag: Boolean) { companion object { @JvmField val CREATOR = ParcelCreator(10) } }
class BinderHolder(@JvmField val binder: IBinder?)
class ItemList(@JvmField val items: java.util.ArrayList<*>?) { companion object { @JvmField val CREATOR = ParcelCreator(12) } }
class ShortPair(@JvmField val intValue: Int, @JvmField val first: Short, @JvmField val second: Short) { companion object { @JvmField val CREATOR = ParcelCreator(13) } }
class DualListHolder(@JvmField val first: java.util.ArrayList<*>?, @JvmField val second: java.util.ArrayList<*>?) { companion object { @JvmField val CREATOR = ParcelCreator(14) } }
class TripleIntHolder(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int, @JvmField val flag: Boolean)
class CompositeRecord(@JvmField val itemList: ItemList?, @JvmField val credentialPair: CredentialPair?, @JvmField val flagHolder: FlagHolder?,
    @JvmField val optionalFlagData: OptionalFlagData?, @JvmField val text: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(16) }
}
class FlagHolder(@JvmField val flag: Boolean) { companion object { @JvmField val CREATOR = ParcelCreator(19) } }
class ExtendedRecord(@JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?, @JvmField val sessionDetails: SessionDetails?,
    @JvmField val fourth: String?, @JvmField val fifth: String?, @JvmField val sixth: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(20) }
}
class QuadStringRecord(@JvmField val first: String?, @JvmField val second: String?, @JvmField val third: String?, @JvmField val fourth: String?, @JvmField val flag: Boolean)
class NamedString(@JvmField val value: String?)
class OptionalFlagData(@JvmField val flag: Boolean, @JvmField val bytes: ByteArrayWrapper?) { companion object { @JvmField val CREATOR = ParcelCreator(24) } }
/** FIDO2 AuthenticatorAssertionResponse (fields 2 to 6). */
class AuthenticatorAssertionResponse(@JvmField val keyHandle: ByteArray?, @JvmField val clientDataJson: ByteArray?, @JvmField val authenticatorData: ByteArray?, @JvmField val signature: ByteArray?, @JvmField val userHandle: ByteArray?) {
    companion object { @JvmField val CREATOR = ParcelCreator(25) }
}
class BundleRecord {
    @JvmField var bundle: Bundle? = null; @JvmField var features: Array<Feature>? = null
    @JvmField var intField3 = 0; @JvmField var telemetryConfiguration: ConnectionTelemetryConfiguration? = null
}
/** FIDO2 AuthenticatorAttestationResponse (fields 2 to 5). */
class AuthenticatorAttestationResponse(@JvmField val keyHandle: ByteArray?, @JvmField val clientDataJson: ByteArray?, @JvmField val attestationObject: ByteArray?, @JvmField val transports: Array<String>?) {
    companion object { @JvmField val CREATOR = ParcelCreator(27) }
}
/** ConnectionTelemetryConfiguration: the root configuration, two telemetry flags, method key allow and deny lists around the logged maximum. */
class ConnectionTelemetryConfiguration(@JvmField val rootConfiguration: TelemetryDescriptor?, @JvmField val methodInvocationTelemetryEnabled: Boolean, @JvmField val methodTimingTelemetryEnabled: Boolean,
    @JvmField val methodInvocationMethodKeyAllowlist: IntArray?, @JvmField val maxMethodInvocationsLogged: Int, @JvmField val methodInvocationMethodKeyDisallowlist: IntArray?) {
    companion object { @JvmField val CREATOR = ParcelCreator(28) }
}
/** FIDO2 AuthenticatorErrorResponse: error code (field 2), internal error code (field 4), message (field 3). */
class AuthenticatorErrorResponse(@JvmField val errorCode: Int, @JvmField val internalErrorCode: Int, @JvmField val errorMessage: String?) { companion object { @JvmField val CREATOR = ParcelCreator(29) } }

// Records built by TypedParcelCreator.
class EmptyParcelable
class ScopedBundleHolder(@JvmField val scope: Int, @JvmField val version: Int, @JvmField val bundle: Bundle?) { companion object { @JvmField val CREATOR = TypedParcelCreator(1) } }
class ListHolderParcel(@JvmField val total: Int, @JvmField val records: java.util.ArrayList<CredentialRecord>?)
class IntentWrapper(@JvmField val flags: Int, @JvmField val code: Int, @JvmField val intent: Intent?)
class ClientSettings(@JvmField val version: Int, @JvmField val realm: String?, @JvmField val expirationTime: Long, @JvmField val count: Int, @JvmField val flag: Boolean)
class StringListParcel(@JvmField val tag: String?, @JvmField val values: java.util.ArrayList<String>?)
class AccountRequest(@JvmField val options: Int, @JvmField val connectionResult: ConnectionResult?, @JvmField val binder: AccountBinderParcel?)
class CredentialRecord(@JvmField val type: Int, @JvmField val subType: Int, @JvmField val version: Int, @JvmField val issuedAt: Long, @JvmField val expiresAt: Long,
    @JvmField val keyHandle: String?, @JvmField val hash: String?, @JvmField val flags: Int, @JvmField val extra: Int) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(9) }
}
class AccountSelection(@JvmField val version: Int, @JvmField val account: Account?, @JvmField val flags: Int, @JvmField val signInAccount: GoogleSignInAccount?)
class AccountBinderParcel(@JvmField val version: Int, @JvmField val binder: IBinder?, @JvmField val request: ConnectionResult?, @JvmField val flag1: Boolean, @JvmField val flag2: Boolean) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(11) }
}
/** The identity library's BeginSignInRequest (fields 1 to 8) and its option records. */
class BeginSignInRequest(@JvmField val passwordRequestOptions: PasswordRequestOptions?, @JvmField val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions?,
    @JvmField val sessionId: String?, @JvmField val isAutoSelectEnabled: Boolean, @JvmField val theme: Int, @JvmField val passkeysRequestOptions: PasskeysRequestOptions?,
    @JvmField val passkeyJsonRequestOptions: PasskeyJsonRequestOptions?, @JvmField val preferImmediatelyAvailableCredentials: Boolean) {
    class GoogleIdTokenRequestOptions(@JvmField val supported: Boolean, @JvmField val serverClientId: String?, @JvmField val nonce: String?, @JvmField val filterByAuthorizedAccounts: Boolean,
        @JvmField val linkedServiceId: String?, @JvmField val idTokenDepositionScopes: java.util.ArrayList<String>?, @JvmField val requestVerifiedPhoneNumber: Boolean) {
        companion object { @JvmField val CREATOR = TypedParcelCreator(15) }
    }
    class PasskeyJsonRequestOptions(@JvmField val supported: Boolean, @JvmField val requestJson: String?) { companion object { @JvmField val CREATOR = TypedParcelCreator(16) } }
    class PasskeysRequestOptions(@JvmField val supported: Boolean, @JvmField val challenge: ByteArray?, @JvmField val rpId: String?) { companion object { @JvmField val CREATOR = TypedParcelCreator(17) } }
    class PasswordRequestOptions(@JvmField val supported: Boolean) { companion object { @JvmField val CREATOR = TypedParcelCreator(18) } }
}
class PendingIntentHolder(@JvmField val pendingIntent: PendingIntent?)
class SignInProfile(@JvmField val firstName: String?, @JvmField val familyName: String?, @JvmField val email: String?, @JvmField val hostedDomain: String?,
    @JvmField val photoUri: Uri?, @JvmField val locale: String?, @JvmField val displayName: String?, @JvmField val accountId: String?, @JvmField val publicKeyCredential: PublicKeyCredential?)
/** ConnectionResult: version code, error code, resolution, message and an optional int (field 5). */
class ConnectionResult(@JvmField val versionCode: Int, @JvmField val errorCode: Int, @JvmField val resolution: PendingIntent?, @JvmField val errorMessage: String?, @JvmField val field5: Int?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(21) }
}
class IntentHolder(@JvmField val intent: Intent?)
/** Firebase Auth's internal AuthResult: the user record (field 1) and two further records (fields 2 and 3). */
class AuthResultRecord {
    @JvmField var compositeRecord: CompositeUserRecord? = null; @JvmField var referenceHolder: ReferenceHolder? = null; @JvmField var extendedRecord: ExtendedRecord? = null
}
class ReferenceHolder { companion object { @JvmField val CREATOR = PlainCreator { ReferenceHolder() } } }
class ProfileInfo(@JvmField val fullName: String?, @JvmField val givenName: String?, @JvmField val familyName: String?, @JvmField val prefix: String?,
    @JvmField val suffix: String?, @JvmField val tailing: String?, @JvmField val flag: Boolean, @JvmField val contactType: String?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(24) }
}
/** Firebase Auth's internal user record. */
class CompositeUserRecord {
    @JvmField var namedRecord: NamedRecord? = null; @JvmField var profileInfo: ProfileInfo? = null; @JvmField var text1: String? = null
    @JvmField var text2: String? = null; @JvmField var items: java.util.ArrayList<ProfileInfo>? = null; @JvmField var items2: java.util.ArrayList<String>? = null
    @JvmField var text3: String? = null; @JvmField var boolValue: Boolean? = null; @JvmField var longPair: LongPair? = null; @JvmField var flag = false
    @JvmField var extendedRecord: ExtendedRecord? = null; @JvmField var dualListHolder: DualListHolder? = null; @JvmField var itemEntries: java.util.ArrayList<ItemEntry>? = null
    companion object { @JvmField val CREATOR = TypedParcelCreator(25) }
}
/** RootTelemetryConfiguration. */
class TelemetryDescriptor(@JvmField val versionCode: Int, @JvmField val flag1: Boolean, @JvmField val flag2: Boolean, @JvmField val rowIndex: Int, @JvmField val colIndex: Int) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(26) }
}
class LongPair(@JvmField val first: Long, @JvmField val second: Long) { companion object { @JvmField val CREATOR = TypedParcelCreator(27) } }
class NamedRecord(@JvmField val username: String?, @JvmField val body: String?, @JvmField val dueDate: Long?, @JvmField val status: String?, @JvmField val updatedAt: Long?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(28) }
}
class EmptyCredential { companion object { @JvmField val CREATOR = TypedParcelCreator(29) } }
