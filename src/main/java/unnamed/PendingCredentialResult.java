/*
 * A parcelable holding a pending intent, a credential response, or both; the constructor throws
 * when both are null. writeToParcel writes the intent as field 1 and the response as field 2.
 * These writes sit between beginObjectHeader and finishObjectHeader, which must receive the
 * position that the begin call returned.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingCredentialResult extends SafeParcelableBase {
    public static final Parcelable.Creator<PendingCredentialResult> CREATOR = IdentityCreators.CREDENTIAL_RESULT;
    public final CredentialResponseData credentialResponse;
    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Calling getClass on a null parcel throws a NullPointerException before anything is
        // written.
        parcel.getClass();
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.writeParcelable(parcel, 2, this.credentialResponse, i);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public PendingCredentialResult(PendingIntent pendingIntent, CredentialResponseData credentialResponse) {
        this.pendingIntent = pendingIntent;
        this.credentialResponse = credentialResponse;
        // The fields are assigned before this check, but a failing check throws, so no instance
        // with both values null is ever returned.
        if (pendingIntent == null && credentialResponse == null) {
            KeyFormat.throwIllegalArgument("pendingIntent or createCredentialResponse must be specified.");
            throw null;
        }
    }
}
