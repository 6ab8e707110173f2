package com.dalladex.model

/** Данные балансировщика: стратегия, число узлов и протоколы узлов («VLESS · REALITY», «HY2»). */
data class BalancerInfo(
    val strategy: BalancerStrategy,
    val nodes: Int,
    val protocols: List<String> = emptyList(),
)
