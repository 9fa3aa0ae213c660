/*
 * Bundles the parts of a login result into one Parcelable value; every part is nullable and may be
 * absent.
 */
package com.valvavio.init.bean

import android.os.Parcelable
import cn.valvavio.apilibrary.base.bean.LoginInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginBean(
    val buttonInfo: List<ButtonInfo>?,
    val companyInfo: CompanyInfo?,
    val loginInfo: LoginInfo?,
    val menuInfo: List<MenuInfo>?,
    val userInfo: UserInfo?
) : Parcelable
