package com.dalladex.app.ui.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Метка @Preview для всех наших экранов: устройство, день/ночь, масштаб
 * шрифта.
 */
@Preview(widthDp = 402, heightDp = 874)
@Preview(widthDp = 402, heightDp = 874, fontScale = 1.5f)
@Preview(widthDp = 402, heightDp = 874, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class AliusPreview
