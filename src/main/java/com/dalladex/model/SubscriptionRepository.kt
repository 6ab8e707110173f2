/*
 * Exposes the current subscription, or null, as observable state, alongside suspending import,
 * refresh and clear calls.
 */
package com.dalladex.model

import kotlinx.coroutines.flow.StateFlow

interface SubscriptionRepository {
    val subscription: StateFlow<Subscription?>
    suspend fun `import`(url: String): Result<Unit>
    suspend fun refresh(): Result<Unit>
    suspend fun clear()
}
