package com.dalladex.model

/** Режим раздельного туннелирования. */
enum class SplitMode { ALL_APPS, ONLY_SELECTED, EXCEPT_SELECTED }
