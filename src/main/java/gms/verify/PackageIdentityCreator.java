package gms.verify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbfn;

public final class PackageIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zzbfn.zzd(parcel);
        int versionCode = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    packageName = zzbfn.zzq(parcel, readInt);
                    break;
                case 2:
                    versionCode = zzbfn.zzg(parcel, readInt);
                    break;
                default:
                    zzbfn.zzb(parcel, readInt);
                    break;
            }
        }
        zzbfn.zzaf(parcel, end);
        return new PackageIdentity(packageName, versionCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PackageIdentity[size];
    }
}
