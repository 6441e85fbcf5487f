package com.obtavel.cword.widget;

import app.ui.Callback2;

/**
 * Key selection listener set on the ForSelectView of a CrosswordsView
 */

public class SelectKeyListener implements Callback2 {

    public final CrosswordsView crosswordsView;

    /**
     * Created in CrosswordsView.initViews with that view itself.
     */
    public SelectKeyListener(CrosswordsView crosswordsView) {
        this.crosswordsView = crosswordsView;
    }
}
