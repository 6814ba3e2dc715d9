package gms.verify;

/** The second whitelisted signature. */
final class SecondSignature extends CachedSignature {
    private final byte[] bytes;

    SecondSignature(byte[] bArr) {
        super(bArr);
        this.bytes = bArr;
    }

    @Override
    protected final byte[] computeBytes() {
        return this.bytes;
    }
}
