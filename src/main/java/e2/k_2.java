package e2;

/** The chosen module version: a local, b remote, c 0 none, -1 local, 1 remote. */
public class k_2 {
    public int a;
    public int b;
    public int c;
}
