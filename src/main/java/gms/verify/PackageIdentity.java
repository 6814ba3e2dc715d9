package gms.verify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbfm;
import com.google.android.gms.internal.zzbfp;

public final class PackageIdentity extends zzbfm {
    public static final Parcelable.Creator<PackageIdentity> CREATOR = new PackageIdentityCreator();
    private String packageName;
    private int versionCode;

    public PackageIdentity(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = zzbfp.zze(parcel);
        zzbfp.zza(parcel, 1, packageName, false);
        zzbfp.zzc(parcel, 2, versionCode);
        zzbfp.zzai(parcel, start);
    }
}
