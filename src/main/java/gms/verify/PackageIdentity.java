/*
 * A parcelable pair of package name and version, written in SafeParcel format and read back by
 * PackageIdentityCreator.
 */
package gms.verify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PackageIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PackageIdentity> CREATOR = new PackageIdentityCreator();
    private String packageName;
    private int versionCode;

    public PackageIdentity(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start is kept so finishObjectHeader can write the object's total size, which readers
        // use to find its end.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 must match PackageIdentityCreator, and false means a null name is
        // omitted rather than written.
        SafeParcelWriter.writeString(parcel, 1, packageName, false);
        SafeParcelWriter.writeInt(parcel, 2, versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
