package unnamed

import com.pelbetia.websocialnative.datos.modelo.Mensaje
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the messages older than [beforeId]. It reads the local cache first and asks the
 * server only when the cached page is not full and the history is not yet complete.
 */
class MessageSyncCoroutine(
	private val controller: ChatViewModel,
	private val beforeId: Long,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val repository = controller.messageRepository
		val state = controller.uiState
		val cached: List<Mensaje> = repository.getMessagesBefore(controller.chatId, beforeId, 30)

		// A full page from the cache is enough
		if (cached.size >= 30) {
			// Cached messages are older than those shown, so they go in front.
			state.update { it.copy(messages = cached + it.messages, isLoadingMore = false) }
			return
		}

		if (repository.isHistoryComplete(controller.chatId)) {
			state.update {
				it.copy(messages = cached + it.messages, hasMoreMessages = false, isLoadingMore = false)
			}
			return
		}

		// Requests messages older than the oldest cached one, or older than beforeId if the cache
		// is empty. For example, cached ids 40..55 give oldestId 40.
		val oldestId = cached.minOfOrNull { it.id } ?: beforeId
		try {
			val socialRepository = controller.socialRepository
			val page = socialRepository.requestRunner.execute(
				PageFetchCoroutine(socialRepository, controller.chatId, oldestId)
			)
			// Saved before the state update, so the page persists even if later steps throw.
			repository.saveMessages(controller.chatId, page.messages)

			// No further page: remember that the whole history is stored locally
			if (page.nextCursor == null) {
				// Written only when the server reports no further cursor.
				repository.metadataDao.insertAll(
					listOf(
						MetadataEntry(
							"historial_chat",
							controller.chatId.toString(),
							"completo",
							"1",
							System.currentTimeMillis(),
						)
					)
				)
			}

			// distinctBy keeps the first copy, so cached entries win over page and current ones.
			state.update { current ->
				val merged = (cached + page.messages + current.messages).distinctBy { it.id }
				current.copy(
					messages = merged.sortedWith(ModeComparator(9)),
					hasMoreMessages = page.nextCursor != null,
					isLoadingMore = false,
				)
			}
		} catch (e: Exception) {
			if (e is CancellationException) throw e
			// On failure show what the cache had
			state.update { it.copy(messages = cached + it.messages, isLoadingMore = false) }
		}
	}
}
