# Stand-in for the tun2socks program: it runs, relaying nothing, until it is stopped.
exec sleep infinity
