/*
 * Keeps the bytes given to its constructor and returns that same array from computeBytes, without
 * copying it.
 */
package gms.verify;

/** The first whitelisted signature. */
final class FirstSignature extends CachedSignature {
    private final byte[] bytes;

    FirstSignature(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    protected final byte[] computeBytes() {
        return this.bytes;
    }
}
