/*
 * Stand-ins: Compose internals that only unused kinds reach: animation (vectors, specs, the fling
 * spline), snapshot observation (subscription managers) and foundation's press interactions.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction

class AnimVector(@JvmField val values: FloatArray = FloatArray(0))
interface VectorSpec {
    fun isInfinite(): Boolean
    fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long
    fun lerp(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun getVelocityAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun getEvaluatedValue(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
}
interface FiniteVectorSpec : VectorSpec
interface DecaySpec {
    fun getDelayNanos(initialVelocity: Float): Long
    fun getVelocityThreshold(): Float
    fun computeVelocity(initialValue: Float, initialVelocity: Float): Float
    fun computeOffset(initialVelocity: Float, playTimeNanos: Long): Float
    fun computeValue(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float
}
class ScreenDensity(@JvmField val density: Float)
class FlingInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)
class FlingSpline(@JvmField val friction: Float, density: ScreenDensity) {
    @JvmField val physicalCoefficient: Float = 386.0878f * 160f * 0.84f * density.density
    fun deceleration(velocity: Float): Double = Math.log(0.35 * Math.abs(velocity) / (friction * physicalCoefficient))
    fun flingInfo(velocity: Float): FlingInfo {
        val d = deceleration(velocity); val rate = DecayConstants.decelerationRate
        return FlingInfo(velocity, (friction * physicalCoefficient * Math.exp(rate / (rate - 1.0) * d)).toFloat(), (1000.0 * Math.exp(d / (rate - 1.0))).toLong())
    }
}
object FlingDefaults { @JvmField val friction = 0.015f }
object DecayConstants { @JvmField val decelerationRate = Math.log(0.78) / Math.log(0.9) }
class SplinePoint(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)
/**
 * The curve here is fixed: distance is 1 - (1 - t)² and velocity 2(1 - t), so a fraction of 0.5
 * gives 0.75 and 1.0. Compose's Android fling spline instead interpolates between precomputed
 * sample points.
 */
object SplineTable { @JvmStatic fun lookup(fraction: Float) = SplinePoint(1f - (1f - fraction) * (1f - fraction), 2f * (1f - fraction)) }

class ChannelKey
class Subscription(@JvmField val value: Any?, @JvmField val channel: ChannelKey)
class TrackedSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)
open class SubscriptionManager {
    open fun commit() {}
    open fun release() {}
    open fun readObserver(channel: ChannelKey): (Any) -> Unit = {}
    open fun startTracking(channel: ChannelKey) {}
}
class SingleChannelManager : SubscriptionManager() {
    @JvmField var channel: ChannelKey? = null
    @JvmField var trackedSet: TrackedSet? = null
    @JvmField var single: Any? = null
}
class MultiChannelManager : SubscriptionManager() { @JvmField val subscriptions = ArrayList<Subscription>() }
class NestedSnapshot(@JvmField val observer: (Any) -> Unit) { fun enter(): Any? = null; fun dispose() {} }
class SnapshotHandle { fun takeNested(observer: (Any) -> Unit) = NestedSnapshot(observer) }
object Snapshots { @JvmStatic fun current() = SnapshotHandle() }
object SnapshotScope { @JvmStatic fun restore(previous: Any?) {} }

interface InteractionSink { suspend fun a(interaction: Any?) }
open class s { @JvmField var x: InteractionSink? = null }
