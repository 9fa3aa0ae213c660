package com.valvavio.init.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//站点id 自动回复 关键词触发规则
@Parcelize
data class WebsiteInfo(
    val autoMessage: AutoMessage,
    val chatRule: ChatRule,
    val websiteId: Int
) : Parcelable
