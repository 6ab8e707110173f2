package com.dalladex.designsystem.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AliusBrushes {
    /**
     * The order here is the order of the gradient stops in accent and accentHorizontal. The
     * linearGradient call has no offsets, so it runs diagonally from top-left to bottom-right.
     */
    val accentColors = listOf(AliusColors.violet, AliusColors.fuchsia, AliusColors.pink)

    /** Фирменный градиент: лиловый → фуксия → розовый. */
    val accent = Brush.linearGradient(accentColors)

    /** Горизонтальный вариант фирменного градиента. */
    val accentHorizontal = Brush.horizontalGradient(accentColors)

    /** Вертикальный градиент фона экрана. */
    val background = Brush.verticalGradient(
        listOf(AliusColors.backgroundTop, AliusColors.backgroundBottom),
    )

    /** Вертикальный градиент шторки: sheetTop → sheetBottom. */
    val sheet = Brush.verticalGradient(listOf(AliusColors.sheetTop, AliusColors.sheetBottom))

    /** Стеклянная обводка для карточек (сверху светлее). */
    val glassEdge = Brush.verticalGradient(
        listOf(Color.White.copy(alpha = 0.14f), Color.White.copy(alpha = 0.06f)),
    )
}
