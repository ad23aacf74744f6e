package unnamed;

/**
 * Advances a damped spring toward target in closed form, picking the solution for the damping
 * regime. Callers set angularFrequency, dampingRatio and target, then call stepPacked with the
 * current value, velocity and elapsed milliseconds. The caller recovers the position with
 * Float.intBitsToFloat((int) (r >>> 32)) and the velocity with Float.intBitsToFloat((int) r).
 */
public final class SpringSimulator {
    public double angularFrequency;
    public float dampingRatio;
    public float target;

    // Advances the spring by timeMillis; the new position goes in the high 32 bits and the
    // new velocity in the low 32 bits, both as raw float bits.
    public final long stepPacked(float value, float velocity, long timeMillis) {
        // The math runs on displacement from target, so the spring rests at 0, and target is added
        // back only at the end.
        float displacement = value - this.target;
        // For example, 16 ms becomes 0.016 seconds.
        double seconds = timeMillis / 1000.0;
        float ratio = this.dampingRatio;
        double ratioSquared = (double) ratio * ratio;
        double omega = this.angularFrequency;
        double decay = -ratio * omega;
        double position;
        double fastTerm;
        double slowTerm;
        double newVelocity;
        // The floats are compared exactly, so only a ratio of exactly 1.0 takes the critically
        // damped branch, and 1.0001 is treated as overdamped.
        if (ratio > 1.0F) {
            // Overdamped
            double spread = Math.sqrt(ratioSquared - 1.0) * omega;
            // For a positive omega both roots are negative, because spread is smaller than ratio
            // times omega, and slowRoot lies closer to zero.
            double slowRoot = decay + spread;
            double fastRoot = decay - spread;
            double start = displacement;
            // These coefficients satisfy slowCoefficient + fastCoefficient = start and
            // slowCoefficient*slowRoot + fastCoefficient*fastRoot = velocity, so the curve starts
            // at the given position and velocity.
            double slowCoefficient = (fastRoot * start - velocity) / (fastRoot - slowRoot);
            double fastCoefficient = start - slowCoefficient;
            double fastExponent = fastRoot * seconds;
            double fastPosition = Math.exp(fastExponent) * fastCoefficient;
            double slowExponent = seconds * slowRoot;
            position = Math.exp(slowExponent) * slowCoefficient + fastPosition;
            fastTerm = Math.exp(fastExponent) * (fastCoefficient * fastRoot);
            slowTerm = Math.exp(slowExponent) * (slowCoefficient * slowRoot);
            newVelocity = slowTerm + fastTerm;
        } else if (ratio != 1.0F) {
            // Underdamped
            double dampedFrequency = Math.sqrt(1.0 - ratioSquared) * omega;
            double start = displacement;
            // This value makes the start velocity match, since the derivative at time 0 equals
            // decay*start + dampedFrequency*sineCoefficient.
            double sineCoefficient = (-decay * start + velocity) * (1.0 / dampedFrequency);
            double angle = dampedFrequency * seconds;
            double exponent = seconds * decay;
            double envelope = Math.exp(exponent);
            double cosinePart = Math.cos(angle) * start;
            position = (Math.sin(angle) * sineCoefficient + cosinePart) * envelope;
            double velocityEnvelope = Math.exp(exponent);
            double sinePart = Math.sin(angle) * (-dampedFrequency * start);
            // The product rule is applied: the derivative of the bracket times the envelope, plus
            // decay times the position already computed.
            newVelocity = (Math.cos(angle) * (dampedFrequency * sineCoefficient) + sinePart) * velocityEnvelope + decay * position;
        } else {
            // Critically damped
            double start = displacement;
            double coefficient = omega * start + velocity;
            double exponent = -omega * seconds;
            // Position follows (start + coefficient*t)*e^(-omega*t), and coefficient is chosen so
            // the velocity at time 0 equals the input velocity.
            double linear = seconds * coefficient + start;
            position = Math.exp(exponent) * linear;
            fastTerm = Math.exp(exponent) * linear * -this.angularFrequency;
            slowTerm = Math.exp(exponent) * coefficient;
            newVelocity = slowTerm + fastTerm;
        }
        long positionBits = Float.floatToRawIntBits((float) (position + this.target));
        // The mask stops a negative velocity's sign bit from filling the upper half. positionBits
        // is already a long, so shifting it by 32 leaves the low half zero for the OR.
        return Float.floatToRawIntBits((float) newVelocity) & 0xffffffffL | positionBits << 32;
    }
}
