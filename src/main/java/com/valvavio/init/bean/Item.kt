package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *     desc   : 典型通知配置
 */
@Parcelize
data class Item(
    val conditionKey: Int,
    val conditionValue: String,
    val message: String,
    val operator: Int,
    val pushTime: Int,
    val sendScope: Int,
) : Parcelable
