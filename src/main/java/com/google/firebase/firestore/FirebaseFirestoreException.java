/*
 * Carries a status code with the failure; SyncEngine retries a transaction only on ABORTED and
 * reports bundle failures as INVALID_ARGUMENT.
 */
package com.google.firebase.firestore;

/** A cloud database failure with its status code. */
public final class FirebaseFirestoreException extends Exception {
    public enum Code { ABORTED, DEADLINE_EXCEEDED, INVALID_ARGUMENT }

    public final Code code;

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
