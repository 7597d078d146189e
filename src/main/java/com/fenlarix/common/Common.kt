/*
 * Small helpers: one runs a block and turns any Exception into null, the other reads a color
 * resource.
 */
package com.fenlarix.common

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

inline fun <R> catchAsNull(block: () -> R) = try { block() } catch (e: Exception) { null }

@ColorInt
fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
