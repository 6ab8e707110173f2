package com.dalladex.model

/** Узел, через который балансировщик ведёт трафик сейчас. */
data class ActiveNode(
    val name: String,
    val countryCode: String?,
    val ping: Ping,
)
