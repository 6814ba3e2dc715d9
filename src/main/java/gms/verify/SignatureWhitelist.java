package gms.verify;

/**
 * Lists the known signatures that matchSignature can compare a package against.
 */
final class SignatureWhitelist {
    static final SignatureBase[] knownSignatures = {new FirstSignature(SignatureBase.hexToBytes("")), new SecondSignature(SignatureBase.hexToBytes(""))};
}
