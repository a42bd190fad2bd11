/*
 * A blocking computation that yields one value or throws.
 */
package com.google.firebase.messaging;

/** A value computed on a background thread, e.g. a blocking token fetch; l_2 kind 1 completes a task with it. */
public interface BackgroundComputation {
    Object compute() throws Exception;
}
