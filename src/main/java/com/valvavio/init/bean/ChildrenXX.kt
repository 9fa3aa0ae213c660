/*
 * Immutable record whose @Parcelize annotation generates the Parcelable implementation, so an
 * instance can be passed inside an Intent or Bundle.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildrenXX(
    val businessType: Int,
    val createTime: String,
    val icon: String,
    val id: Int,
    val isDefault: Boolean,
    val moduleName: String,
    val parentId: Int,
    val showPosition: Int,
    val sort: Int,
    val updateTime: String,
    val url: String
) : Parcelable
