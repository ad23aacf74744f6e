/*
 * Forwards to the owner's client: one method flushes its primary, the other syncs its secondary.
 */
package unnamed

class ObserverSyncTask(private val owner: SyncOwner) {

    suspend fun syncPrimary() {
        val client = owner.client
        client.primary.flush()
    }

    suspend fun syncSecondary() {
        val client = owner.client
        client.secondary.sync()
    }
}
