package gms.verify;

/**
 * A GoogleException subtype that adds no state of its own.
 */
public class RecoverableException extends GoogleException {
    public RecoverableException() {
    }
}
