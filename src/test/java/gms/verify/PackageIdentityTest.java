/*
 * Writes a PackageIdentity to a parcel, reads it back through CREATOR and writes it again. The two
 * parcels' bytes must match, so reading and writing keep the same fields in the same order.
 */
package gms.verify;

import android.os.Parcel;

import birds.sounds.puzzle.wallpaper.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class PackageIdentityTest extends AppTest {

    /** A parcel read back through CREATOR writes the same bytes again. */
    @Test
    public void readsBackWhatItWrote() {
        Parcel first = Parcel.obtain();
        new PackageIdentity("birds.sounds.puzzle.wallpaper", 7).writeToParcel(first, 0);
        // Rewinds so CREATOR reads from the first byte written.
        first.setDataPosition(0);
        Parcel second = Parcel.obtain();
        PackageIdentity.CREATOR.createFromParcel(first).writeToParcel(second, 0);
        assertArrayEquals(first.marshall(), second.marshall());
    }
}
