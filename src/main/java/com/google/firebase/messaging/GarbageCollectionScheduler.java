/*
 * Holds the state of a garbage-collection scheduler; its queue, runner and policy are set once at
 * construction and stored as Object, so readers must cast them back to their types.
 */
package com.google.firebase.messaging;

/** Garbage-collection scheduler: whether it has run, its WorkQueue, CleanupRunner, pending delayed task and CleanupPolicy. */
public final class GarbageCollectionScheduler {
    public boolean hasRun;
    public final Object workQueue;
    public final Object cleanupRunner;
    public Object pendingRun;
    public final Object cleanupPolicy;

    public GarbageCollectionScheduler(asyncqueue.WorkQueue queue, local.CleanupRunner runner, local.CleanupPolicy policy) {
        this.workQueue = queue;
        this.cleanupRunner = runner;
        this.cleanupPolicy = policy;
    }
}
