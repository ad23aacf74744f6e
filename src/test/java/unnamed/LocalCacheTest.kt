/*
 * Tests the local cache through an AccountRepository built over the campo and mensaje DAOs of a
 * BaseDeDatosLocal file named cache_local.db. JUnit makes a new instance for each test, so the
 * database and repository are built again for each one. Most tests save values and read them back
 * through the repository. The schema test alters the file with raw SQL and then reopens it.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import com.pelbetia.websocialnative.datos.local.BaseDeDatosLocal
import com.pelbetia.websocialnative.datos.modelo.Audio
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.Foto
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import com.pelbetia.websocialnative.datos.modelo.Pais
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local cache as the app builds it: one database file, its DAOs handed to the cache repository. */
@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(app, BaseDeDatosLocal::class.java, "cache_local.db").build()
    private val repo = AccountRepository(db.campoDao(), db.mensajeDao())

    /**
     * Even ids are mine and odd ids are not; the timestamp's seconds are id % 60.
     */
    private fun text(id: Long) = Mensaje(id, body = "m$id", enviadoEn = "2026-01-01T00:00:${id % 60}Z", esMio = id % 2 == 0L)

    @Test
    fun conversationAccountAndProfileComeBackUnchanged() = runBlocking {
        val conversation = Conversacion(3, 9, "Ana", true, "/f/9/0", "Mujer", "Perú", "🇵🇪", false, true, true, "hola", "2026-01-02", true, false, false)
        val account = Cuenta(9, "ana@x.es", "Ana", "2000-01-01", 26, "active", "user", true, "t", "c", null)
        val profile = PerfilPropio(9, "f", "Mujer", "PE", "Perú", "🇵🇪", "Hola", true,
            listOf(Foto(0, true, "/api/v1/social/fotos/9/0"), Foto(2, false, "/api/v1/social/fotos/9/2")))
        repo.saveConversation(conversation)
        assertTrue(repo.saveAccount(account))
        assertTrue(repo.saveProfile(profile))
        assertEquals(conversation, repo.getConversation(3))
        assertEquals(account, repo.getAccount(9))
        assertEquals(profile, repo.getProfile(9))
        // Saving the identical account a second time returns false.
        assertFalse(repo.saveAccount(account))
        assertNull(repo.getAccount(10))
    }

    @Test
    fun messagesPageBackwards30AtATime() = runBlocking {
        val audio = Mensaje(70, "audio", audio = Audio("/a/70", 12000, 12, "audio/ogg"), enviadoEn = "x", esMio = true)
        // Chat 5 gets ids 1 to 69 plus the audio message 70; chat 6's single message must never
        // appear in chat 5's pages.
        repo.saveMessages(5, (1L..69L).map(::text) + audio)
        repo.saveMessages(6, listOf(text(100)))
        // Each next page asks for messages before the oldest id of the previous page, and the
        // sequence stops at the first empty page. MAX_VALUE gives 41..70, before 41 gives 11..40,
        // before 11 gives 1..10, and before 1 gives nothing.
        val pages = generateSequence(repo.getMessagesBefore(5, Long.MAX_VALUE, 30)) { page ->
            page.firstOrNull()?.let { runBlocking { repo.getMessagesBefore(5, it.id, 30) } }
        }.takeWhile { it.isNotEmpty() }.toList()
        // Within a page, messages come oldest first.
        assertEquals(listOf((41L..70L).toList(), (11L..40L).toList(), (1L..10L).toList()), pages.map { p -> p.map { it.id } })
        assertEquals(audio, pages[0].last())
        assertEquals(text(41), pages[0].first())
    }

    @Test
    fun historyIsMarkedCompleteAndDeletedWithTheConversation() = runBlocking {
        repo.saveMessages(5, listOf(text(1), text(2)))
        repo.saveMessages(6, listOf(text(3)))
        assertFalse(repo.isHistoryComplete(5))
        // Saving messages leaves the chat incomplete; inserting this metadata entry is what makes
        // it complete.
        repo.metadataDao.insertAll(listOf(MetadataEntry("historial_chat", "5", "completo", "1", System.currentTimeMillis())))
        assertTrue(repo.isHistoryComplete(5))
        // Deleting chat 5's history removes its marker and its messages, but chat 6 keeps message
        // 3.
        repo.deleteConversationHistory(5)
        assertFalse(repo.isHistoryComplete(5))
        assertEquals(emptyList<Mensaje>(), repo.getMessagesBefore(5, 100, 30))
        assertEquals(listOf(3L), repo.getMessagesBefore(6, 100, 30).map { it.id })
    }

    @Test
    fun countriesCatalogueIsReplacedAndGoesStaleAfter24Hours() = runBlocking {
        // An empty catalogue counts as stale.
        assertTrue(repo.isCountriesCatalogStale())
        val countries = listOf(Pais("PE", "Perú", "🇵🇪"), Pais("AR", "Argentina"), Pais("CL", "Chile", "🇨🇱"))
        assertTrue(repo.saveCountries(countries))
        assertEquals(countries.sortedBy { it.name }, repo.getCountries())
        assertFalse(repo.isCountriesCatalogStale())
        // Saving the same countries in another order returns false, so order is ignored. Dropping
        // Chile returns true and leaves AR and PE, sorted by name.
        assertFalse(repo.saveCountries(countries.reversed()))
        assertTrue(repo.saveCountries(countries.take(2)))
        assertEquals(listOf("AR", "PE"), repo.getCountries().map { it.code })
        // One millisecond past 24 hours, written as the catalogue's update time, makes it stale
        // again.
        val dayAgo = System.currentTimeMillis() - 86_400_001L
        repo.metadataDao.upsert(listOf(CacheEntry("catalogos", "pais", "actualizado_en", dayAgo.toString(), dayAgo)))
        assertTrue(repo.isCountriesCatalogStale())
    }

    @Test
    fun logoutClearsEverything() = runBlocking {
        repo.saveConversation(Conversacion(3, 9))
        repo.saveMessages(3, listOf(text(1)))
        repo.saveCountries(listOf(Pais("PE", "Perú")))
        repo.syncProfilePhotos() // clearAll, as logout calls it
        assertNull(repo.getConversation(3))
        assertEquals(emptyList<Mensaje>(), repo.getMessagesBefore(3, 100, 30))
        assertEquals(emptyList<Pais>(), repo.getCountries())
        assertTrue(repo.isCountriesCatalogStale())
    }

    @Test
    fun eventLogAnswersTrueOnceAndForgetsTheOldestPast200() {
        // markProcessed returns true the first time an id is seen and false after that.
        val log = AccountRepository(18.toByte())
        assertTrue(log.markProcessed("a"))
        assertFalse(log.markProcessed("a"))
        (1..200).forEach { assertTrue(log.markProcessed("e$it")) }
        assertFalse(log.markProcessed("e1"))
        assertTrue(log.markProcessed("a"))
    }

    @Test
    fun schemaCheckAcceptsTheSameTablesAndRefusesDifferentOnes() {
        runBlocking { repo.saveMessages(1, listOf(text(1))) }
        db.close()
        // Closes the cache, runs raw SQL on its file, then opens a new database and repository and
        // returns the result or the failure of one read.
        fun reopenAfter(vararg sql: String): Result<Any?> {
            SQLiteDatabase.openDatabase(app.getDatabasePath("cache_local.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { d -> sql.forEach(d::execSQL) }
            val again = Room.databaseBuilder(app, BaseDeDatosLocal::class.java, "cache_local.db").build()
            return runCatching { runBlocking { AccountRepository(again.campoDao(), again.mensajeDao()).getMessagesBefore(1, 9, 30) } }
                .also { again.close() }
        }
        // Dropping room_master_table alone still lets the saved message be read back.
        assertEquals(1, (reopenAfter("DROP TABLE room_master_table").getOrThrow() as List<*>).size)
        // Replacing mensajes_locales with a two-column table makes the read fail with an
        // IllegalStateException that mentions an invalid schema.
        val error = reopenAfter("DROP TABLE room_master_table", "DROP TABLE mensajes_locales", "CREATE TABLE mensajes_locales (id INTEGER PRIMARY KEY, tipo TEXT)").exceptionOrNull()
        assertTrue(error.toString(), error is IllegalStateException && "invalid schema" in error.message!!)
    }
}
