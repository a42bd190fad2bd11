package async;

/** Runs actions and keeps the start time of the last one (l_2 case 24). */
public final class TimedRunner {
    /** Start time in ms of the last action. */
    public long lastRunTime;
}
