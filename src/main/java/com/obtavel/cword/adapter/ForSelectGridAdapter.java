/*
 * Binds each Progress to a square LetterView cell of the letter grid and registers that view for
 * child-click events.
 */
package com.obtavel.cword.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavel.cword.widget.LetterView;
import com.obtavel.wts.R;

import app.progress.Progress;
import util.screen.ScreenUtils;

/**
 * 待选字母列表
 */
public class ForSelectGridAdapter extends BaseQuickAdapter<Progress, BaseViewHolder> {

    /**
     * Cell side in px is the screen width minus 19dp, split over 7 columns; e.g. 1080 px at 3x
     * density gives (1080 - 57) / 7 = 146.
     */
    public int itemSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(19.0f)) / 7;

    public ForSelectGridAdapter() {
        super(R.layout.listitem_letterview);
        addChildClickViewIds(R.id.letterView);
    }


    @Override
    public void convert(BaseViewHolder helper, Progress item) {
        // Null items return before binding, leaving the recycled cell's previous content.
        if (null == item) {
            return;
        }

        helper.getView(R.id.letterView).setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        ((LetterView) helper.getView(R.id.letterView)).setLetterItem(item);
        ((LetterView) helper.getView(R.id.letterView)).reShowContent();
    }
}
