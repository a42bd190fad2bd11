package playback;

/** A decoder's counters; readers and writers hold the instance's lock. */
public final class DecoderCounters {
}
