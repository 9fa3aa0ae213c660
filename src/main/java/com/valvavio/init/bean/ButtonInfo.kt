/*
 * Parcelable key and name pair for one button, passed between Android components.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonInfo(
    val buttonKey: String,
    val buttonName: String
) : Parcelable
