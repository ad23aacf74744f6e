/*
 * Parcelable holder for a list of names and a list of BundleItem values. CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListBundle
implements Parcelable {
    public static final Parcelable.Creator<ListBundle> CREATOR = new PlainCreator<>(ListBundle::new);
    public final ArrayList items;
    public final ArrayList names;

    /**
     * The read order here must match writeToParcel, names first and items second; if the order
     * differed, each list would be read from the other's bytes.
     */
    public ListBundle(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(BundleItem.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.items);
    }
}
