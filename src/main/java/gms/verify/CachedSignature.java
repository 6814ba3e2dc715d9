/*
 * A signature whose byte form is produced on demand and held only weakly, so the garbage collector
 * can drop it and a later call recomputes it.
 */
package gms.verify;

import java.lang.ref.WeakReference;

abstract class CachedSignature extends SignatureBase {
    /**
     * Starts as a reference to null, so the first getBytes call always computes the bytes.
     */
    private static final WeakReference<byte[]> emptyRef = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = emptyRef;

    CachedSignature(byte[] bytes) {
        super(bytes);
    }

    // Recomputes the bytes only after the weakly held copy has been collected
    @Override
    final byte[] getBytes() {
        byte[] bytes;
        // Locking on this object keeps two threads from computing or replacing the cached
        // reference at once.
        synchronized (this) {
            bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }

    protected abstract byte[] computeBytes();
}
