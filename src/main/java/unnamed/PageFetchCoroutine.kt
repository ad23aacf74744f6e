package unnamed

/**
 * Fetches from the server the page of messages of [chatId] older than [beforeId].
 */
class PageFetchCoroutine(
	private val repository: SocialRepository,
	private val chatId: Long,
	private val beforeId: Long,
) : suspend () -> MessagePage {

	/**
	 * Any exception from the API call propagates to the caller.
	 */
	override suspend fun invoke(): MessagePage =
		repository.api.messagesApi.fetchMessagesBefore(chatId, beforeId)
}
