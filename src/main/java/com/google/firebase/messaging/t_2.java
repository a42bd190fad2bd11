package com.google.firebase.messaging;

/** Garbage-collection scheduler: a has run, b the WorkQueue, c the CleanupRunner, d the pending delayed task, e the CleanupPolicy. */
public final class t_2 {
    public boolean a;
    public final Object b;
    public final Object c;
    public Object d;
    public final Object e;

    public t_2(asyncqueue.WorkQueue queue, local.CleanupRunner runner, local.CleanupPolicy policy) {
        this.b = queue;
        this.c = runner;
        this.e = policy;
    }
}
