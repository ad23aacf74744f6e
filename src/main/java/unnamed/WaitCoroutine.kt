/*
 * Runs one API call chosen by caseIndex and returns its result untyped. Values 0 to 7 select fixed
 * calls, and the list calls pass 30 and null. Any other value falls through to getConversations.
 */
package unnamed

class WaitCoroutine(private val owner: SocialRepository, private val caseIndex: Byte) {
    suspend fun run(): Any? {
        return when (caseIndex.toInt()) {
            0 -> owner.api.social.getFeed(30, null)
            1 -> owner.api.social.getNotifications()
            2 -> owner.api.social.getFollowers(30, null)
            3 -> owner.api.social.getFollowing(30, null)
            4 -> owner.api.account.getAccount()
            5 -> owner.api.social.getSuggestions()
            6 -> owner.api.social.getBlocked()
            7 -> owner.api.social.getRequests()
            else -> owner.api.social.getConversations()
        }
    }
}
