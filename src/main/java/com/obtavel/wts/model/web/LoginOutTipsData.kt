package com.obtavel.wts.model.web

/** 用户注销提示 */
data class LoginOutTipsData(
    val title: String?,
    val subtitle: String?,
    val btn1: String?,
    val btn2: String?
)
