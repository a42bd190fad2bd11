/*
 * Supplies the summary text that a preference shows.
 */
package q3;

/** Gives the summary shown for a preference. */
public interface PreferenceSummaryProvider {
    CharSequence provideSummary(androidx.preference.Preference preference);
}
