/*
 * Builds a SafeParcel by hand and reads it back through ConnectionStatusCreator to check the
 * mapping by field id. Ids 1 to 4 fill versionCode, statusCode, pendingIntent and message. The
 * string under id 9, written between ids 1 and 2, must be skipped without shifting the fields
 * after it.
 */
package gms.verify;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import birds.sounds.puzzle.wallpaper.AppTest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ConnectionStatusCreatorTest extends AppTest {

    /** Each field lands in its place; a field of an unknown id is skipped. */
    @Test
    public void readsFieldsSkippingUnknownOne() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        Parcel parcel = Parcel.obtain();
        // The header's start is kept so finishObjectHeader can write the object's total length
        // there, which tells the reader where the object ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 2, 4);
        SafeParcelWriter.writeParcelable(parcel, 3, intent, 0, false);
        SafeParcelWriter.writeString(parcel, 4, "sign in", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds to the header so the creator reads from the beginning.
        parcel.setDataPosition(0);
        ConnectionStatus status = (ConnectionStatus) new ConnectionStatusCreator().createFromParcel(parcel);
        assertEquals(3, status.versionCode);
        assertEquals(4, status.statusCode);
        assertEquals(intent, status.pendingIntent);
        assertEquals("sign in", status.message);
    }
}
