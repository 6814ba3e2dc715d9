/*
 * Base for signature values compared by content. equals accepts any SignatureBase whose getBytes
 * array holds the same bytes as this one. hashCode returns a hash taken once from the
 * constructor's array.
 */
package gms.verify;

import com.google.android.gms.common.util.Hex;

import java.util.Arrays;

/** A certificate's bytes, equal to another when the bytes are the same. */
abstract class SignatureBase {
    private final int hash;

    SignatureBase(byte[] bytes) {
        this.hash = Arrays.hashCode(bytes);
    }

    abstract byte[] getBytes();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SignatureBase && Arrays.equals(getBytes(), ((SignatureBase) obj).getBytes());
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    static byte[] hexToBytes(String hex) {
        return Hex.stringToBytes(hex);
    }
}
