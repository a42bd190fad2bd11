/*
 * Solves a spring's motion in closed form: given a start value, velocity and elapsed time,
 * updateValues returns the new value and velocity. It treats the mass as 1, so the natural
 * frequency is the square root of stiffness. The damping ratio selects the overdamped, critically
 * damped or underdamped formula.
 */
package springanim;

/** A damped harmonic spring pulling toward finalPosition. */
public final class SpringModel {
    public double finalPosition;
    public final double stiffness;
    public final double dampingRatio;
    /** Settle thresholds: a value within valueThreshold, moving slower than velocityThreshold. */
    public final double valueThreshold;
    public final double velocityThreshold;

    public SpringModel(double finalPosition, double stiffness, double dampingRatio, double valueThreshold) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
        this.valueThreshold = valueThreshold;
        // Example: a value threshold of 0.01 gives a velocity threshold of 0.625.
        this.velocityThreshold = valueThreshold * 62.5;
    }

    /** Integrates the spring analytically over deltaMs from the given value and velocity. */
    public MotionState updateValues(double value, double velocity, long deltaMs) {
        double t = deltaMs / 1000d;
        // Works on the offset from the target, so the spring rests at 0; finalPosition is added
        // back at the end.
        double x0 = value - finalPosition;
        double w = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        // Two real decay rates. a and b are chosen so that the value at time 0 is x0 and the
        // velocity is the given one.
        if (z > 1) {
            double root = w * Math.sqrt(z * z - 1);
            double gMinus = -z * w - root;
            double gPlus = -z * w + root;
            double b = (gMinus * x0 - velocity) / (gMinus - gPlus);
            double a = x0 - b;
            x = a * Math.exp(gMinus * t) + b * Math.exp(gPlus * t);
            v = a * gMinus * Math.exp(gMinus * t) + b * gPlus * Math.exp(gPlus * t);
        } else if (z == 1) {
            double b = velocity + w * x0;
            double decay = Math.exp(-w * t);
            x = (x0 + b * t) * decay;
            v = (x0 + b * t) * decay * -w + b * decay;
        } else {
            // Damped frequency; a ratio of 0 gives a pure oscillation with no decay.
            double wd = w * Math.sqrt(1 - z * z);
            double sin = (z * w * x0 + velocity) / wd;
            double decay = Math.exp(-z * w * t);
            x = decay * (x0 * Math.cos(wd * t) + sin * Math.sin(wd * t));
            v = x * -w * z + decay * (-wd * x0 * Math.sin(wd * t) + wd * sin * Math.cos(wd * t));
        }
        return new MotionState((float) (x + finalPosition), (float) v);
    }
}
