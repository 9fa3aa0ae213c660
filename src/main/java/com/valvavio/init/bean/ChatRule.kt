/*
 * Parcelable chat rules: flags for auto-ending and reminders, plus integer autoEndTime and
 * timeoutPeriod values.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatRule(
    val autoEndTime: Int,
    val isAutoEnd: Boolean,
    val isEndRemind: Boolean,
    val isTimeoutRemind: Boolean,
    val timeoutPeriod: Int
) : Parcelable
