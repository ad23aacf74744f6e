/* Stand-in: the renamed build's pair (nh2), as issue 9's Compose stand-in declares it. */
package unnamed

/** A pair (the field's character count). */
class nh2(@JvmField val a: Any?, @JvmField val b: Any?)
