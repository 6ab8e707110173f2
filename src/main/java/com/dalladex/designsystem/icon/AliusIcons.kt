package com.dalladex.designsystem.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * Placeholder glyphs until the icon art is drawn: one solid shape each on a 24×24 grid, distinct
 * per icon. Callers tint them, so the fill colour here is never seen.
 */
object AliusIcons {
    val Alert = icon("Alert", "M12,3L22,20H2Z")
    val ArrowUpRight = icon("ArrowUpRight", "M6,5H19V18Z")
    val Back = icon("Back", "M16,4L6,12L16,20Z")
    val Check = icon("Check", "M3,12L6,9L10,13L18,5L21,8L10,19Z")
    val ChevronRight = icon("ChevronRight", "M9,6L15,12L9,18Z")
    val Close = icon("Close", "M5,7L7,5L12,10L17,5L19,7L14,12L19,17L17,19L12,14L7,19L5,17L10,12Z")
    val FileText = icon("FileText", "M6,3H18V21H6Z")
    val Gamepad = icon("Gamepad", "M2,8H22V17H2Z")
    val Globe = icon("Globe", "M12,3A9,9 0 1,1 11.99,3Z")
    val Info = icon("Info", "M10,3H14V21H10Z")
    val Key = icon("Key", "M2,10H22V14H2Z")
    val Link = icon("Link", "M12,3L21,12L12,21L3,12Z")
    val Megaphone = icon("Megaphone", "M3,9L21,3V21L3,15Z")
    val Power = icon("Power", "M8,3H16L21,8V16L16,21H8L3,16V8Z")
    val Refresh = icon("Refresh", "M12,2L21,7V17L12,22L3,17V7Z")
    val Route = icon("Route", "M3,3H13V9H21V21H11V15H3Z")
    val ScanQr = icon("ScanQr", "M4,4H20V20H4Z")
    val Send = icon("Send", "M3,4L22,12L3,20Z")
    val Server = icon("Server", "M3,6H21V18H3Z")
    val Settings = icon("Settings", "M9,2H15V9H22V15H15V22H9V15H2V9H9Z")
    val Shield = icon("Shield", "M12,2L21,6V12C21,17 12,22 12,22C12,22 3,17 3,12V6Z")
    val Signal = icon("Signal", "M21,3V21H3Z")
    val Split = icon("Split", "M3,4H21L12,20Z")
    val Wifi = icon("Wifi", "M1,9A15,15 0 0,1 23,9L12,21Z")
    val Zap = icon("Zap", "M13,1L3,14H11L10,23L21,9H13Z")

    private fun icon(name: String, path: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(addPathNodes(path), fill = SolidColor(Color.White))
            .build()
}
