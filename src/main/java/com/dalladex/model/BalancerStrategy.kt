package com.dalladex.model

/** Как балансировщик выбирает узел. */
enum class BalancerStrategy { LEAST_LOAD, RANDOM }
