package util;

import android.os.ConditionVariable;

/** A condition: once open(), block() returns at once for current and later waiters. */
public final class Signal extends ConditionVariable {
}
