/*
 * Names the fixed set of settings sub-pages as enum constants.
 */
package com.dalladex.app.ui.settings

/**
 * Settings sub-page identifier.
 */
enum class SettingsPage {
    /**
     * Declaration order sets each constant's ordinal and iteration order.
     */
    AUTO_UPDATE, ROUTING, SPLIT, DNS, PING, VPN, LANGUAGE, LOGS, ABOUT
}
