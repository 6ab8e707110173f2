/*
 * Closed set of six protocol kinds, with ordinals following declaration order starting at VLESS.
 */
package com.dalladex.model

enum class ProtocolKind { VLESS, VMESS, TROJAN, SHADOWSOCKS, HYSTERIA2, XRAY_JSON }
