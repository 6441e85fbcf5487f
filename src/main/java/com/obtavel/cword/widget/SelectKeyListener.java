package com.obtavel.cword.widget;

import app.progress.Progress;
import app.support.StringUtils;
import app.ui.OnSelectKeyListener;
import app.ui.LevelAdvancer;
import app.words.SoundManager;

/**
 * Key selection listener set on the ForSelectView of a CrosswordsView
 */

public class SelectKeyListener implements OnSelectKeyListener {

    public final CrosswordsView crosswordsView;

    /**
     * Created in CrosswordsView.initViews with that view itself.
     */
    public SelectKeyListener(CrosswordsView crosswordsView) {
        this.crosswordsView = crosswordsView;
    }

    /**
     * Puts a copy of the tapped tile's letter and index into the first empty answer slot. Once every
     * slot is filled the answer is checked, and a right one moves to the next level after a pause.
     */
    @Override
    public void call(Progress item) {
        for (LetterView letterView : crosswordsView.topViews) {
            if (StringUtils.isEmpty(letterView.getLetterItem().word)) {
                Progress progress = new Progress();
                progress.word = item.word;
                progress.index = item.index;
                letterView.setLetterItem(progress);
                break;
            }
        }
        crosswordsView.selectedNum++;
        SoundManager.getInstance().playClick();
        if (crosswordsView.selectedNum - crosswordsView.topViews.size() == 0 && crosswordsView.checkResult()) {
            crosswordsView.handler.postDelayed(new LevelAdvancer(this), 1000L);
        }
    }
}
