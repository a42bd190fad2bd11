/*
 * One callback object that plays whichever role its kind selects: as a Supplier it collects
 * garbage, as a TaskListener it records a request's outcome, and as a failure listener it reports
 * a bundle-load error. Each method handles only its own kind and throws
 * UnsupportedOperationException for any other, so an instance must be given only to the callback
 * its kind matches.
 */
package com.google.firebase.messaging;

/**
 * Several roles share this class, chosen by kind: 3 request-completion listener, 6 garbage-collection transaction body, 14 bundle-load failure listener.
 */
public final class g_2 implements async.TaskListener, java.util.function.Supplier, y6.OnFailureListener {
    public final Object a;
    public final int kind;
    public final Object b;

    public g_2(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    /** Kind 6: collects garbage with the CleanupPolicy (b) over the CleanupRunner (a). */
    @Override
    public Object get() {
        switch (kind) {
            case 6:
                return ((local.CleanupPolicy) b).collect((local.CleanupRunner) a);
            default:
                throw new UnsupportedOperationException("get of kind " + kind);
        }
    }

    /** Kind 3: stores the finished request's answer or failure in its RequestContext (b); a failure is logged. */
    @Override
    public void onComplete(async.PendingTask task) {
        switch (kind) {
            case 3:
                core.RequestContext context = (core.RequestContext) b;
                // The exception is read first: null means success, so exactly one of error and
                // response ends up set.
                context.error = task.getTask().getException();
                if (context.error == null) {
                    context.response = task.getTask().getResult();
                } else {
                    logging.Logger.log(2, "RemoteSession", "Request to %s failed: %s", context.connectionInfo.host, context.error);
                }
                return;
            default:
                throw new UnsupportedOperationException("onComplete of kind " + kind);
        }
    }

    /** Kind 14: a failed bundle load reaches the sink (b) as an error, then the owner (a) ends the stream. */
    @Override
    public void onFailure(Exception error) {
        switch (kind) {
            case 14:
                ((kb.g_2) b).b("firebase_firestore", error.getMessage(), com.bumptech.glide.d_2.failureDetails(error));
                ((app.firestore.FirestoreBundleListener) a).onCancel();
                return;
            default:
                throw new UnsupportedOperationException("onFailure of kind " + kind);
        }
    }
}
