/*
 * Stores its constructor's byte array and hands back that very array from computeBytes.
 */
package gms.verify;

/** The second whitelisted signature. */
final class SecondSignature extends CachedSignature {
    private final byte[] bytes;

    SecondSignature(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    protected final byte[] computeBytes() {
        return this.bytes;
    }
}
