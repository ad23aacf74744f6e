/* Stand-ins: Guava's Splitter internals as shaded in Play services (Splitter, its Strategy as SplitterStrategy, JdkPattern, JdkMatcher, SplittingIterator), reached only by ProviderFallback. */
package unnamed

import java.util.regex.Matcher
import java.util.regex.Pattern

class Splitter
interface SplitterStrategy { fun a(owner: Splitter, s: CharSequence): Iterator<*> }
class JdkPattern(@JvmField val d: Pattern)
class JdkMatcher { @JvmField var a: Matcher? = null }
/** The pieces of s between the matches. */
class SplittingIterator(owner: Splitter, s: CharSequence, matcher: JdkMatcher, kind: Byte) : Iterator<String> by matcher.a!!.pattern().split(s, -1).iterator()
