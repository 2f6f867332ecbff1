@file:JvmName("DownloadTaskKt")

package com.dev.forexamg.download

/**
 * Top-level state shared by every DownloadTask; concurrent downloads overwrite each other's paths
 * and errors.
 */
lateinit var destURL : String
internal lateinit var outputPath: String
/**
 * Read on failure only; unset before the first failure.
 */
internal lateinit var error: String
