/*
 * Declares a javax.inject qualifier for telling apart bindings of the same type; BINARY retention
 * keeps it in class files.
 */
package com.dalladex.app.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
