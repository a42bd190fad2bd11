package g2;

/** A track output that keeps nothing. */
public class m_2 implements f0_2 {
}
