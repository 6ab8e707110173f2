package com.dalladex.app.ui.settings

/** Вид хвостового элемента строки настроек. */
enum class RowTrailing { CHEVRON, EXTERNAL, NONE }
