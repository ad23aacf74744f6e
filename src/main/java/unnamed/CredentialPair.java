package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CredentialPair extends y0 {
    public static final Parcelable.Creator<CredentialPair> CREATOR = new ParcelCreator((byte) 22);
    public final we4 first;
    public final we4 second;

    public CredentialPair(we4 first, we4 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialPair)) {
            return false;
        }
        CredentialPair credentialPair = (CredentialPair) obj;
        // Two pairs are equal when both fields match pairwise through hm1.d, and hashCode uses the
        // same two fields.
        return hm1.d(this.first, credentialPair.first) && hm1.d(this.second, credentialPair.second);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from wm1.I goes to wm1.J only after both fields are written. A null field is
        // written as null under its id, 1 or 2.
        int header = wm1.I(parcel, 20293);
        we4 firstValue = this.first;
        wm1.y(parcel, 1, firstValue == null ? null : firstValue.n());
        we4 secondValue = this.second;
        wm1.y(parcel, 2, secondValue != null ? secondValue.n() : null);
        wm1.J(parcel, header);
    }
}
