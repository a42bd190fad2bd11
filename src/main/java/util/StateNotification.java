/*
 * Runnable that, for kind 1, stores a new state in the holder's e field and calls its g listener
 * with the old and new values only when they differ. Every other kind does nothing.
 */
package util;

import androidx.recyclerview.widget.b_2;

import java.util.Objects;

/** Kind 1: on the foreground thread, stores a new state in the holder and tells its listener if it changed. */
public final class StateNotification implements Runnable {
    private final b_2 holder;
    private final Object state;
    private final int kind;

    public StateNotification(b_2 holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override public void run() {
        switch (kind) {
            case 1:
                Object old = holder.e;
                holder.e = state;
                // Objects.equals treats two nulls as equal, so a change from null to null never
                // notifies.
                if (!Objects.equals(old, state)) {
                    holder.g.accept(old, state);
                }
                return;
        }
    }
}
