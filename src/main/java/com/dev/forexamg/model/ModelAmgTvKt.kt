@file:JvmName("ModelAmgTvKt")

package com.dev.forexamg.model

/**
 * String flags rather than numbers, so compare them with equals instead of parsing.
 */
const val VIDEO_VIEWED = "1"
const val VIDEO_NOT_VIEWED = "0"
