/*
 * Reads a PackageIdentity back from SafeParcel data by scanning tagged fields up to the object's
 * end, reversing PackageIdentity.writeToParcel.
 */
package gms.verify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PackageIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Absent fields keep these defaults: a null name is never written, so it reads back as
        // null while the version is still restored.
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unrecognized ids are skipped by their stored size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading went past the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PackageIdentity(packageName, versionCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PackageIdentity[size];
    }
}
