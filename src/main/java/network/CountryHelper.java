package network;

/** Works out the user's country for the bandwidth meter. */
public final class CountryHelper {
    public static final String tag = "CountryHelper";

    private CountryHelper() {
    }
}
