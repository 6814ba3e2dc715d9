/*
 * Calls GoogleSignatureVerifier.matchSignature with a package's signatures and two known
 * signatures: a FirstSignature over bytes {1, 2} and a SecondSignature over {3, 4}. A package
 * signed with {3, 4} returns the second object itself, and an unmatched {5, 6} returns null.
 */
package gms.verify;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import birds.sounds.puzzle.wallpaper.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class GoogleSignatureVerifierTest extends AppTest {

    /** The known signature equal to the package's one is found; none, or two on the package, give null. */
    @Test
    public void matchesTheSingleSignature() {
        SignatureBase first = new FirstSignature(new byte[]{1, 2});
        SignatureBase second = new SecondSignature(new byte[]{3, 4});
        PackageInfo info = new PackageInfo();
        info.signatures = new Signature[]{new Signature(new byte[]{3, 4})};
        assertSame(second, GoogleSignatureVerifier.matchSignature(info, first, second));
        info.signatures = new Signature[]{new Signature(new byte[]{5, 6})};
        assertNull(GoogleSignatureVerifier.matchSignature(info, first, second));
        // Two signatures on the package give null even though each matches a known one.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2}), new Signature(new byte[]{3, 4})};
        assertNull(GoogleSignatureVerifier.matchSignature(info, first, second));
    }
}
