package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class CredentialPair extends SafeParcelableBase {
    public static final Parcelable.Creator<CredentialPair> CREATOR = new ParcelCreator((byte) 22);
    public final FidoByteString first;
    public final FidoByteString second;

    public CredentialPair(FidoByteString first, FidoByteString second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialPair)) {
            return false;
        }
        CredentialPair credentialPair = (CredentialPair) obj;
        // Two pairs are equal when both fields match pairwise through Objects.equals, and hashCode uses the
        // same two fields.
        return Objects.equals(this.first, credentialPair.first) && Objects.equals(this.second, credentialPair.second);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader goes to finishObjectHeader only after both fields are written. A null field is
        // written as null under its id, 1 or 2.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        FidoByteString firstValue = this.first;
        ParcelWriter.writeByteArray(parcel, 1, firstValue == null ? null : firstValue.toByteArray());
        FidoByteString secondValue = this.second;
        ParcelWriter.writeByteArray(parcel, 2, secondValue != null ? secondValue.toByteArray() : null);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
