package com.dalladex.model

/** Назначение группы. */
enum class GroupKind { AUTO, LTE, GAMING, COUNTRIES, OTHER }
