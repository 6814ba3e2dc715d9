package gms.verify;

import java.lang.ref.WeakReference;

abstract class CachedSignature extends SignatureBase {
    private static final WeakReference<byte[]> emptyRef = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = emptyRef;

    CachedSignature(byte[] bArr) {
        super(bArr);
    }

    // Recomputes the bytes only after the weakly held copy has been collected
    @Override
    final byte[] getBytes() {
        byte[] bArr;
        synchronized (this) {
            bArr = this.cachedBytes.get();
            if (bArr == null) {
                bArr = computeBytes();
                this.cachedBytes = new WeakReference<>(bArr);
            }
        }
        return bArr;
    }

    protected abstract byte[] computeBytes();
}
