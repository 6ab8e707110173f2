/*
 * An empty final class with no members, fields or behavior.
 */
package com.dalladex.app;

public final class AliusApp_ComponentTreeDeps {
}
