package com.dalladex.app.ui.common

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.ConfigurationCompat
import com.dalladex.app.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

/** Текущая локаль из конфигурации Compose, иначе локаль по умолчанию. */
@Composable
fun currentLocale(): Locale =
    ConfigurationCompat.getLocales(LocalConfiguration.current)[0] ?: Locale.getDefault()

/**
 * Дробные значения меньше 1000 — до 1 знака, без хвостового нуля; целые и
 * значения от 1000 — без дроби. Разделители берутся из символов локали.
 */
private fun decimal(value: Double, locale: Locale): String {
    // Non-whole values under 1000 keep one decimal, so 1.25 prints as "1.2" (DecimalFormat rounds
    // half-even) and 1500.7 as "1,501".
    val pattern = if (value < 1000 && value != floor(value)) "#,##0.#" else "#,##0"
    return DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale)).format(value)
}

/** Объём трафика: ТБ от 1000 ГБ, ГБ от 1 ГБ, иначе МБ. */
@Composable
fun formatBytes(bytes: Long): String {
    val locale = currentLocale()
    // Binary units, so 1 GB is 1,073,741,824 bytes. Past 1000 of these the value is divided by
    // 1000, so 1536 GB prints as "1.5" TB.
    val mb = 1024.0 * 1024
    val gb = mb * 1024
    val value = bytes.toDouble()
    return when {
        value / gb >= 1000 -> stringResource(R.string.unit_tb, decimal(value / gb / 1000.0, locale))
        value / gb >= 1.0 -> stringResource(R.string.unit_gb, decimal(value / gb, locale))
        else -> stringResource(R.string.unit_mb, decimal(value / mb, locale))
    }
}

/**
 * Скорость: bytes/sec → бит/с. "Мбит/с" от 1 Мбит/с, иначе "Кбит/с".
 */
@Composable
fun formatSpeed(bytesPerSec: Long): String {
    val context = LocalContext.current
    return formatSpeed(context.resources, currentLocale(), bytesPerSec)
}

/** Non-composable вариант. */
fun formatSpeed(resources: Resources, locale: Locale, bytesPerSec: Long): String {
    // Multiplying by 8.0 turns the value into a Double, so Long overflow cannot happen here. Speed
    // units are decimal: 200,000 B/s is 1,600,000 bit/s, which prints as "1.6" Mbit/s.
    val bitsPerSec = bytesPerSec * 8.0
    return if (bitsPerSec >= 1_000_000) {
        resources.getString(R.string.unit_mbps, decimal(bitsPerSec / 1_000_000, locale))
    } else {
        resources.getString(R.string.unit_kbps, decimal(bitsPerSec / 1_000, locale))
    }
}

/**
 * Дата по шаблону R.string.date_pattern в зоне UTC, а не в локальной зоне.
 */
@Composable
fun formatDate(epochSec: Long): String {
    val sdf = SimpleDateFormat(stringResource(R.string.date_pattern), currentLocale())
    // With UTC, the same epoch prints the same calendar day whatever the device's time zone.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(Date(epochSec * 1000))
}

/**
 * Локаль ROOT, НЕ [currentLocale]: счётчик hh:mm:ss всегда печатается
 * латинскими цифрами.
 */
fun formatElapsed(seconds: Long): String {
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    // Hours never wrap at 24, so 90061 seconds prints as "25:01:01".
    return String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s)
}
