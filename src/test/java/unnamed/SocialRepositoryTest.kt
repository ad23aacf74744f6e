/*
 * Exercises SocialRepository and the request runner it exposes as executor under Robolectric, with
 * each test running against its own SocialServer. setUp seeds people and builds an ApiService
 * whose token lambda returns the token of people[0], so every call acts as that first account.
 * chatWith opens the conversation with people[i], and apiError returns the ApiException that a
 * block must throw. The tests cover cursor paging, repeated sends with one request id, gallery
 * uploads, favourites, blocks, reports and excluded countries, then retries and the mapping of
 * errors. The unchecked-cast suppression covers turning PartUploadLambda and PageLoadLambda into
 * suspend function types.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import java.io.File
import kotlinx.coroutines.runBlocking
import com.pelbetia.websocialnative.datos.modelo.Galeria
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import standin.server.Account
import standin.server.SocialServer

/** The social jobs through SocialRepository and the request runner, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SocialRepositoryTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts its own server, which
     * tearDown stops.
     */
    private val server = SocialServer().start()
    private lateinit var people: List<Account>
    private lateinit var repo: SocialRepository
    private val api get() = repo.api
    private val run get() = repo.executor

    @Before
    fun setUp() {
        // The tests reach people[0] to people[3]; people[0] is the signed-in user throughout.
        people = server.store.seed()
        ServerSettings.baseUrl = server.baseUrl
        // The token comes through a lambda; the error test swaps it for an unknown token to get
        // 401 on later calls.
        val api = ApiService().apply { accessToken = { server.store.tokenFor(people[0]) } }
        repo = SocialRepository(api, StateHolder(JsonCodec.API))
    }

    @After
    fun tearDown() = server.stop()

    private suspend fun chatWith(i: Int) = run.fetchData { api.service.getConversationByAccount(people[i].id) }

    /**
     * The AssertionError for a block that does not throw is not an ApiException, so it escapes the
     * catch and fails the test.
     */
    private suspend inline fun apiError(crossinline block: suspend () -> Unit): ApiException =
        try { block(); throw AssertionError("no error") } catch (e: ApiException) { e }

    @Test
    fun listsConversationsFavouritesAndConnectedUsersWithPaging() = runBlocking {
        // Chats are opened with people 1, 2 and 3 in that order, which the newest-first checks
        // below rely on.
        val chats = (1..3).map { chatWith(it) }
        repo.isFavorite(people[1].id, true)
        repo.isFavorite(people[2].id, true)
        val matches = repo.fetchMatches()
        // Newest first: chats made with people 1, 2 and 3 come back as 3, 2, 1, all on one page.
        assertEquals(chats.map { it.id }.reversed(), matches.items.map { it.id })
        assertFalse(matches.hasMore)
        // Pages of 2 over 3 chats: the first page holds two items and a cursor, the second holds
        // one and a null cursor.
        val first = run.fetchList { api.social.getFeed(2, null) }
        val second = run.fetchList { api.social.getFeed(2, first.nextCursor()) }
        assertEquals(chats.map { it.id }.reversed(), (first.items + second.items).map { it.id })
        assertNull(second.nextCursor())
        // Favourites come newest first: people[1] was marked before people[2], so people[2] leads.
        assertEquals(listOf(people[2].id, people[1].id), repo.fetchAccount().map { it.otraCuentaId })
        val online = run.fetchList { api.social.getFollowing(2, null) }
        val rest = run.fetchList { api.social.getFollowing(2, online.nextCursor()) }
        // Every seeded account except the signed-in one, in seed order, across pages of 2.
        assertEquals(people.drop(1).map { it.id }, (online.items + rest.items).map { it.cuentaId })
        assertEquals(3, repo.fetchStatus().size)
    }

    @Test
    fun sendsATextMessageAndReadsItBack() = runBlocking {
        val chat = chatWith(1)
        val sent = repo.sendMessage(chat.id, "hola Luis", "req-1")
        // Resending with the same request id "req-1" returns the same message, and the read below
        // finds only one stored.
        assertEquals(sent, repo.sendMessage(chat.id, "hola Luis", "req-1"))
        val read = run.fetchList { api.service.getMessagesPage(chat.id, null, 100) }.items
        assertEquals(listOf("hola Luis"), read.map { it.body })
        // esMio marks the signed-in user's own message.
        assertTrue(read.single().esMio)
    }

    @Test
    fun uploadsAGalleryPhotoAndDeletesIt() = runBlocking {
        val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 0, 1, 2, 3)
        val file = File.createTempFile("foto", ".png").apply { writeBytes(bytes) }
        // The upload returns the whole gallery, here one photo at position 2.
        val gallery = repo.uploadGalleryPhoto(2, file, "image/png", "req-foto")
        assertEquals(listOf(2), gallery.map { it.position })
        // The photo is fetched back over the same client to check that the server holds the
        // uploaded bytes.
        val served = api.client.newCall(Request.Builder().url(server.baseUrl + gallery[0].path.drop(1)).build()).execute()
        assertArrayEquals(bytes, served.body!!.bytes())
        val part = MultipartBody.Part.createFormData("foto", "b.png", bytes.toRequestBody("image/png".toMediaType()))
        // The lambdas are invoked directly through the runner: the part upload adds position 3,
        // and the following PageLoadLambda call with 3 returns only position 2.
        assertEquals(listOf(2, 3), run.fetchData(PartUploadLambda(repo, "req-b", 3, part, null) as suspend () -> Reply<Galeria>).photos.map { it.position })
        assertEquals(listOf(2), run.fetchData(PageLoadLambda(repo, 3, null) as suspend () -> Reply<Galeria>).photos.map { it.position })
        assertTrue(repo.fetchPhotos(2).isEmpty())
    }

    @Test
    fun favouritesUnfavouritesAndBlocks() = runBlocking {
        val chat = chatWith(2)
        // isFavorite returns the new state: true after marking, false after unmarking.
        assertTrue(repo.isFavorite(people[1].id, true))
        assertFalse(repo.isFavorite(people[1].id, false))
        assertTrue(run.fetchList { api.social.getFollowers(30, null) }.items.isEmpty())
        // Blocking people[2] drops them from fetchStatus and makes a message to the chat with them
        // fail with 403.
        assertTrue(repo.isBlocked(people[2].id))
        assertFalse(people[2].id in repo.fetchStatus().map { it.cuentaId })
        assertEquals(403, apiError { repo.sendMessage(chat.id, "hola", "req-2") }.status)
    }

    @Test
    fun reportsAUserAndAMessage() = runBlocking {
        val chat = chatWith(1)
        val reasons = run.fetchData { api.social.getNotifications() }.map { it.code }
        assertTrue("spam" in reasons)
        // A second client signed in as people[1] posts in the chat, so people[0] has a message of
        // theirs to report.
        val luis = ApiService().apply { accessToken = { server.store.tokenFor(people[1]) } }
        val message = run.fetchData { luis.enviarMensajeApi("req-l", MessageRequest(chat.id, "compra ya")) }.messages[0]
        assertTrue(repo.reportUser(people[1].id, "spam", null, "req-3"))
        assertTrue(repo.reportContent(chat.id, message.id, "acoso", "insulta", "req-4"))
        // Reports are stored in order; the user report carries no message id.
        assertEquals(listOf(null to "spam", message.id to "acoso"), server.store.reports.map { it.message to it.reason })
    }

    @Test
    fun excludesAndReincludesACountry() = runBlocking {
        // Excluding MX hides people[1] from fetchStatus; passing false lifts it and empties the
        // excluded list.
        assertTrue(repo.isExcludedCountry("MX", true))
        assertEquals(listOf("MX"), run.fetchData { api.social.getBlocked() }.map { it.code })
        assertFalse(people[1].id in repo.fetchStatus().map { it.cuentaId })
        assertFalse(repo.isExcludedCountry("MX", false))
        assertTrue(run.fetchData { api.social.getBlocked() }.isEmpty())
    }

    @Test
    fun retriesARateLimitAfterRetryAfter() = runBlocking {
        // The second report must be retried after the server's wait, which the 900 ms elapsed
        // check below confirms.
        server.limit("api/v1/social/reportes", 1, 1000)
        assertTrue(repo.reportUser(people[1].id, "spam", null, "req-5"))
        val start = System.currentTimeMillis()
        assertTrue(repo.reportUser(people[2].id, "spam", null, "req-6"))
        assertTrue(System.currentTimeMillis() - start >= 900)
    }

    @Test
    fun retriesWhileUnavailable() = runBlocking {
        // The server refuses calls for one second; fetchStatus must keep retrying and still return
        // all 3 accounts.
        server.unavailableUntil = System.currentTimeMillis() + 1000
        assertEquals(3, repo.fetchStatus().size)
        assertTrue(System.currentTimeMillis() >= server.unavailableUntil)
    }

    @Test
    fun mapsErrorBodiesAndStatusesToApiException() = runBlocking {
        // "nada" is not an accepted reason, so the answer is 422 validation_failed with a message
        // per field in details.
        val invalid = apiError { repo.reportUser(people[1].id, "nada", null, "req-7") }
        assertEquals(listOf("validation_failed", "422"), listOf(invalid.code, invalid.status.toString()))
        assertEquals("Motivo no valido.", invalid.details["reason"])
        api.accessToken = { "caducado" }
        val unauthorized = apiError { repo.fetchMatches() }
        assertEquals(listOf("unauthorized", "401"), listOf(unauthorized.errorCode, unauthorized.status.toString()))
        assertEquals("Tu sesion no es valida. Vuelve a entrar.", unauthorized.message)
        // A bare 404 with an empty body still maps to not_found and a default message.
        val bare = apiError { run.fetchBody { Response.error<Any>(404, "".toResponseBody()) } }
        assertEquals(listOf("not_found", "Ese contenido ya no esta disponible."), listOf(bare.code, bare.message))
        // With the server down, the failure surfaces as NetworkException rather than ApiException.
        server.stop()
        try { repo.fetchMatches(); throw AssertionError("no error") } catch (e: NetworkException) {
            assertEquals("No hemos podido conectar. Comprueba tu conexion.", e.message)
        }
    }
}
