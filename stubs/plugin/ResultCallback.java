// Stand-in for the Flutter method-channel reply of the VPN plugin; the same reply as channel.Result.
package plugin;

public interface ResultCallback extends channel.Result {
}
