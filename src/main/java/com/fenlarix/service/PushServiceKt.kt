@file:JvmName("PushServiceKt")

package com.fenlarix.service

/**
 * Used both as the channel id and as the group key tying children to the summary.
 */
internal const val CHANNEL_ID = "Default"
