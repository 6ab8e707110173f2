package com.dalladex.app.ui.home

/** Визуальная фаза кнопки подключения. */
enum class ButtonPhase {
    /**
     * buttonPhase() maps Failed to OFF and Disconnecting to CONNECTING.
     */
    OFF,
    CONNECTING,
    CONNECTED,
}
