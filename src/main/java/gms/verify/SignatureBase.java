package gms.verify;

import com.google.android.gms.common.util.Hex;

import java.util.Arrays;

/** A certificate's bytes, equal to another when the bytes are the same. */
abstract class SignatureBase {
    private final int hash;

    SignatureBase(byte[] bArr) {
        this.hash = Arrays.hashCode(bArr);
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

    static byte[] hexToBytes(String str) {
        return Hex.stringToBytes(str);
    }
}
