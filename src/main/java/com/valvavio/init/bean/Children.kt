/*
 * Immutable parcelable record one level above ChildrenX, holding those entries in its children
 * list.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from these constructor properties.
 */
@Parcelize
data class Children(
    val businessType: Int,
    val children: List<ChildrenX>,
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
