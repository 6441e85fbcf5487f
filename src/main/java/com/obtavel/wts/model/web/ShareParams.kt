/*
 * Holds web share parameters, and toShareBean copies them into a new ShareBean whose text joins
 * desc and url with a space.
 */
package com.obtavel.wts.model.web

import com.obtavel.wts.model.share.ShareBean

/** 分享参数 */
data class ShareParams(
    val title: String = "",
    val desc: String = "",
    val imageURL: String = "",
    val url: String = ""
) {
    fun toShareBean(): ShareBean {
        val shareBean = ShareBean()
        shareBean.title = title
        shareBean.text = "$desc $url"
        shareBean.imgUrl = imageURL
        shareBean.shareUrl = url
        return shareBean
    }
}
