package gms.verify;

import android.app.PendingIntent;

/** The outcome of a connection attempt, as read from a parcel. */
public final class ConnectionStatus {
    public final int versionCode;
    public final int statusCode;
    public final PendingIntent pendingIntent;
    public final String message;

    /**
     * No checks: a null pendingIntent or message is accepted as read.
     */
    public ConnectionStatus(int versionCode, int statusCode, PendingIntent pendingIntent, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }
}
