/*
 * Holds one star's position, radius in dp, opacity and spark flag.
 */
package com.dalladex.designsystem.component

internal class Star(val x: Float, val y: Float, val radiusDp: Float, val alpha: Float, val spark: Boolean)
