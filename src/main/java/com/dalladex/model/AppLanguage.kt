package com.dalladex.model

/** Язык интерфейса; [tag] — BCP 47 тег, пустой для системного. */
enum class AppLanguage(val tag: String) {
    SYSTEM(""),
    RU("ru"),
    EN("en"),
}
