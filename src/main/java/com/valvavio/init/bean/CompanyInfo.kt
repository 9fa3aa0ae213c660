/*
 * Immutable record of a company's profile and switches, with value-based equals, hashCode and copy
 * that come from being a data class.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property into the Parcel, so any field added here is
 * carried along too.
 */
@Parcelize
data class CompanyInfo(
    val address: String,
    val apiKey: String,
    val apiSecret: String,
    val areaCode: Int,
    val authStatus: Int,
    val authorizationLetter: String,
    val businessLicense: String,
    val businessType: Int,
    val cityCode: Int,
    val companyName: String,
    val createTime: String,
    val id: Int,
    val isOpenLogo: Boolean,
    val isOpenMessageForesee: Boolean,
    val isOpenMessageReceipt: Boolean,
    val isOpenMessageWithdraw: Boolean,
    val logo: String,
    val nickName: String,
    val provinceCode: Int,
    val status: Int,
    val voiceAuthStatus: Int
) : Parcelable
