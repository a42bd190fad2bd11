/*
 * Computes how far a card's content is inset to leave room for its shadow.
 */
package s;

/** Card shadow padding: the shadow, plus the part of the corner radius outside the content when asked. */
public final class CardShadowPadding {
    /**
     * 1 - COS_45 is about 0.293, so a radius of 10 adds about 2.93.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private CardShadowPadding() {
    }

    public static float calculateHorizontalPadding(float maxShadow, float radius, boolean addForCorners) {
        return addForCorners ? (float) (maxShadow + (1 - COS_45) * radius) : maxShadow;
    }

    public static float calculateVerticalPadding(float maxShadow, float radius, boolean addForCorners) {
        // The vertical shadow counts 1.5 times: maxShadow 4 gives 6, or about 8.93 when radius 10
        // is added.
        return addForCorners ? (float) (maxShadow * 1.5f + (1 - COS_45) * radius) : maxShadow * 1.5f;
    }
}
