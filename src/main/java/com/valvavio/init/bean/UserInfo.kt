/*
 * Holds one user account's profile, role, company and chat settings as an immutable value that
 * Android can parcel between components.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin generates the Parcelable code from the constructor properties, so each one,
 * including the websiteIds list, is written and read back in declaration order.
 */
@Parcelize
data class UserInfo(
    val accountName: String,
    val companyId: Int,
    val companyIsOpenExtension: Boolean,
    val expirationTime: String,
    val extensionPassword: String,
    val extensionStatus: Int,
    val extensionUserName: String,
    val headImg: String,
    val id: Int,
    val imPassword: String,
    val introduction: String,
    val isDesensitization: Boolean,
    val isOpenChat: Boolean,
    val jobNumber: String,
    val nickName: String,
    val qq: String,
    val realName: String,
    val roleId: Int,
    val slogan: String,
    val status: Int,
    val telePhone: String,
    val upperLimit: Int,
    val voiceService: String,
    val websiteIds: List<Int>,
    val wechat: String
) : Parcelable
