/*
 * The states a stream moves through, from Initial to Healthy, plus Error.
 */
package remote;

public enum StreamState {
    Initial,
    Starting,
    Open,
    Healthy,
    Error
}
