package gms.verify;

/** The first whitelisted signature. */
final class FirstSignature extends CachedSignature {
    private final byte[] bytes;

    FirstSignature(byte[] bArr) {
        super(bArr);
        this.bytes = bArr;
    }

    @Override
    protected final byte[] computeBytes() {
        return this.bytes;
    }
}
