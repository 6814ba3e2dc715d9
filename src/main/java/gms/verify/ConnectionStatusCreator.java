package gms.verify;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbfn;

public final class ConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConnectionStatus[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zzbfn.zzd(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        String message = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = zzbfn.zzg(parcel, readInt);
                    break;
                case 2:
                    statusCode = zzbfn.zzg(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = zzbfn.zza(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = zzbfn.zzq(parcel, readInt);
                    break;
                default:
                    zzbfn.zzb(parcel, readInt);
                    break;
            }
        }
        zzbfn.zzaf(parcel, end);
        return new ConnectionStatus(versionCode, statusCode, pendingIntent, message);
    }
}
