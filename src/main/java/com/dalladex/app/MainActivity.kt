/*
 * Single Hilt entry activity that draws behind transparent, dark-styled system bars and hosts the
 * whole Compose UI as one themed navigation graph.
 */
package com.dalladex.app

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dalladex.app.navigation.AliusNavHost
import com.dalladex.designsystem.theme.AliusTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge with transparent dark system-bar styles.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
        )
        // The bar styles are applied before super.onCreate(), so the window is already
        // edge-to-edge when the activity starts.
        super.onCreate(savedInstanceState)
        setContent {
            // AliusTheme wraps the nav host, so every screen reached through navigation shares one
            // theme.
            AliusTheme { AliusNavHost() }
        }
    }
}
