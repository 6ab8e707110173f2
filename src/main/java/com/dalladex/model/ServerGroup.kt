/*
 * Bundles a titled, kind-tagged list of servers as one immutable value.
 */
package com.dalladex.model

data class ServerGroup(
    val id: String,
    val title: String,
    val kind: GroupKind,
    val servers: List<Server>,
)
