/*
 * Parcelable settings for automatic messages: on/off flags, welcome text, guest text and time, and
 * a list of items.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property into the Parcel, including each Item.
 */
@Parcelize
data class AutoMessage(
    val isOpenGuestWol: Boolean,
    val isOpenPromotion: Boolean,
    val isOpenWelcomes: Boolean,
    val isStopAfterReplay: Boolean,
    val items: List<Item>,
    val openGuestWolText: String,
    val openGuestWolTime: Int,
    val welcomes: String
) : Parcelable
