package com.dalladex.model

// Режим маршрутизации: из панели / весь трафик / всё кроме РФ.
enum class RoutingPreset { FROM_PANEL, ALL_TRAFFIC, EXCEPT_RU }
