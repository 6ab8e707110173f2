package com.dalladex.model

/**
 * High-level transport classification — what kind of carrier the server-side config uses.
 */
enum class TransportKind { TCP, WS, GRPC, XHTTP, HTTP_UPGRADE, KCP, NONE }
