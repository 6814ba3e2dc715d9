package gms.verify;

/** A signature held as the bytes of a package's certificate. */
final class SignatureByteArray extends SignatureBase {
    private final byte[] bytes;

    SignatureByteArray(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        // The same array passed in, not a copy.
        return this.bytes;
    }
}
