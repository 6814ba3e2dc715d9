/*
 * A checked base exception with no message, extended by RecoverableException.
 */
package gms.verify;

public class GoogleException extends Exception {
    public GoogleException() {
    }
}
