/*
 * Adds twenty strings to a default OpenHashSet and to one created with 100, and expects all of
 * them to be found and both sets to be equal with equal hash codes.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OpenHashSetTest {
    @Test
    fun equalSetsOfDifferentCapacitiesHashAlike() {
        val small = OpenHashSet(); val large = OpenHashSet(100)
        repeat(20) { small.add("grupo $it"); large.add("grupo $it") }
        assertTrue((0 until 20).all { small.contains("grupo $it") })
        assertEquals(small, large)
        assertEquals(small.hashCode(), large.hashCode())
    }
}
