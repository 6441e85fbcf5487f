/*
 * Holds the title, link, image, text, type and icon flag for one share action, with a static
 * preset for sharing the app itself.
 */
package com.obtavel.wts.model.share;

public class ShareBean {

    public String title;
    public String shareUrl;
    public String imgUrl;
    public String text;
    public int type;
    public boolean forceUseIcon;

    /**
     * App share preset: the given title and image, type 1, empty share URL, icon forced.
     */
    public static ShareBean shareAppBean(String title, String imgUrl) {
        // Fields the preset does not set keep their defaults, so text stays null.
        ShareBean bean = new ShareBean();
        bean.setTitle(title);
        bean.setImgUrl(imgUrl);
        bean.setForceUseIcon(true);
        // An empty string rather than null, so callers reading getShareUrl get a non-null value.
        bean.setShareUrl("");
        bean.setType(1);
        bean.getShareUrl();
        return bean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isForceUseIcon() {
        return forceUseIcon;
    }

    public void setForceUseIcon(boolean forceUseIcon) {
        this.forceUseIcon = forceUseIcon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
