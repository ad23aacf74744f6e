/* Stand-in: androidx.fragment's BackStackRecordState (BundleItem), the items that ListBundle (BackStackState) parcels; no job reaches it. */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class BundleItem : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, flags: Int) {}
    companion object { @JvmField val CREATOR = PlainCreator { BundleItem() } }
}
