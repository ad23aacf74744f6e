/*
 * Checks that FirebaseAuth.getAccessToken for a FirebaseUser yields claims that carry the user's
 * email and uid under email and sub. It also checks that TokenResultFactory keeps an unreadable
 * string as the token with empty claims.
 */
package unnamed

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Firebase ID token that Google sign-in hands on is made into a result by TokenResultFactory. */
@RunWith(RobolectricTestRunner::class)
class FirebaseTokenResultTest {
    @Test
    fun theIdTokenResultCarriesItsClaimsAndAMalformedTokenNone() {
        val result = FirebaseAuth.getInstance().getAccessToken(FirebaseUser("u1", "eva@gmail.com", "eva", "[DEFAULT]"), false).result
        assertEquals("eva@gmail.com", result.claims!!["email"])
        assertEquals("u1", result.claims!!["sub"])
        val bad = TokenResultFactory.fromToken("not-a-token")
        assertEquals("not-a-token", bad.token)
        assertTrue(bad.claims!!.isEmpty())
    }
}
