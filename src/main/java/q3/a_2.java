package q3;

/** Gives the summary shown for a preference. */
public interface a_2 {
    CharSequence provideSummary(androidx.preference.Preference preference);
}
