package com.dalladex.app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalladex.app.R
import com.dalladex.designsystem.icon.AliusIcons

@Composable
internal fun ColumnScope.aboutRows() {
    // The version string fills the format argument of about_core_value.
    SettingRow(
        icon = AliusIcons.zap,
        title = stringResource(R.string.about_core),
        value = stringResource(R.string.about_core_value, "26.3.27"),
    )
    RowDivider()
    // The build value is a literal, so it is not localized.
    SettingRow(
        icon = AliusIcons.info,
        title = stringResource(R.string.about_build),
        value = "debug \u00b7 1",
    )
}
