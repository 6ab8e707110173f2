package com.dalladex.app.ui.settings

/**
 * Уровень фильтра лога. [marker] — токен уровня; `null` = все уровни.
 */
internal enum class LogLevel(val marker: String?) {
    ALL(null),
    INFO("[Info]"),
    WARNING("[Warning]"),
    ERROR("[Error]"),
}
