/*
 * The two reachability values that the network receiver reports.
 */
package remote;

public enum NetworkStatus {
    REACHABLE,
    UNREACHABLE
}
