/* Stand-ins: Guava's Splitter internals as shaded in Play services (Splitter z44, its strategy uq4, JdkPattern mi4, JdkMatcher ai4, SplittingIterator ro4), reached only by ProviderFallback. */
package unnamed

import java.util.regex.Matcher
import java.util.regex.Pattern

class z44
interface uq4 { fun a(owner: z44, s: CharSequence): Iterator<*> }
class mi4(@JvmField val d: Pattern)
class ai4 { @JvmField var a: Matcher? = null }
/** The pieces of s between the matches. */
class ro4(owner: z44, s: CharSequence, matcher: ai4, kind: Byte) : Iterator<String> by matcher.a!!.pattern().split(s, -1).iterator()
