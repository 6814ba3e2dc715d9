package gms.verify;

/** A signature held as the bytes of a package's certificate. */
final class SignatureByteArray extends SignatureBase {
    private final byte[] bytes;

    SignatureByteArray(byte[] bArr) {
        super(bArr);
        this.bytes = bArr;
    }

    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
