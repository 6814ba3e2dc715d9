/*
 * Provides one lazily created, process-wide verifier bound to the application context, plus a
 * helper that matches a package's single signing certificate against a list of known signatures.
 */
package gms.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public class GoogleSignatureVerifier {
    private static GoogleSignatureVerifier instance;
    private final Context appContext;

    private GoogleSignatureVerifier(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns the first known signature equal to the package's certificate, or null when the
     * package has no signatures, has more than one, or matches none.
     */
    static SignatureBase matchSignature(PackageInfo packageInfo, SignatureBase... knownSignatures) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        if (signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // Wrapping the raw certificate bytes lets each known entry's equals compare against it.
        SignatureByteArray signature = new SignatureByteArray(signatures[0].toByteArray());
        for (int i = 0; i < knownSignatures.length; i++) {
            if (knownSignatures[i].equals(signature)) {
                return knownSignatures[i];
            }
        }
        return null;
    }

    public static GoogleSignatureVerifier getInstance(Context context) {
        // The null check comes before taking the lock, so a null context fails without touching
        // shared state.
        Preconditions.checkNotNull(context);
        // The class lock ensures that only one instance is ever created, and certificate
        // initialization runs before that instance exists.
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                CertificatesInitializer.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }
}
