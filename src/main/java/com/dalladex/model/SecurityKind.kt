/*
 * Transport security choice as three fixed values: none, TLS or REALITY.
 */
package com.dalladex.model

enum class SecurityKind { NONE, TLS, REALITY }
