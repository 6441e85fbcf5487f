/*
 * Runs one word-guess round on screen. It inflates its layout, builds WordBank.levels once from
 * WordBank's parallel arrays, loads the level stored under LAST_LEVEL, and makes one answer slot
 * per character of that level's phrase. SelectKeyListener fills the first empty slot when a letter
 * in forSelectView is tapped and raises selectedNum; tapping a filled slot returns its letter and
 * lowers the count. Once all slots are filled, checkResult compares the joined letters with
 * resultWord and sets colors, tip text, the unlock button and sound. setPicsView must come before
 * init, since showing a question and hiding tips both use picsView.
 */
package com.obtavel.cword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavel.comomon.model.GameResponse;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import app.support.UiHandler;
import app.support.StringUtils;
import app.res2.DrawableRes;
import app.res2.StringRes;
import app.progress.Progress;
import app.progress.level.LevelData;
import app.game.puzzle.listener.CrosswordsListener;
import app.words.SoundManager;
import app.words.WordBank;
import app.util.base.tools.KeyValueStore;
import util.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 填字游戏视图
 */
public class CrosswordsView extends FrameLayout {

    /**
     * Kept from the constructor; showQuestion uses it to create each LetterView.
     */
    public Context context;
    public View rootView;
    /**
     * Row of answer slots; its background marks the state: editing, success or wrong.
     */
    public LinearLayout selectedLin;
    public ForSelectView forSelectView;
    public AppCompatActivity activity;
    public PicsView picsView;
    /**
     * Phrase of the current level, set in showQuestion; isCorrect compares the joined slot letters
     * with it.
     */
    public String resultWord;
    /**
     * Answer slots in phrase order, one per character; cleared and refilled for each question.
     */
    public ArrayList<LetterView> topViews = new ArrayList<>();
    /**
     * Count of filled slots: SelectKeyListener raises it, tapping a filled slot lowers it, and
     * showQuestion resets it to 0.
     */
    public int selectedNum = 0;
    public int dp46 = ScreenUtils.dp2px(46.0f);
    public int dp30 = ScreenUtils.dp2px(30.0f);
    public CrosswordsListener crosswordsListener;
    public RelativeLayout resultTip;
    public TextView resultTv;
    public ImageView doUnlock;
    /**
     * SelectKeyListener posts the move to the next level here, one second after a right answer.
     */
    public UiHandler handler = new UiHandler();

    public CrosswordsView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CrosswordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CrosswordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setDataType(AppCompatActivity activity, boolean needActivity) {
        this.activity = activity;
        getData();
    }

    private void getData() {
    }

    /**
     * A null response hides the whole view, since rootView is this view; any other response shows
     * it.
     */
    private void showData(GameResponse response) {
        if (null == response) {
            rootView.setVisibility(GONE);
            return;
        }
        rootView.setVisibility(VISIBLE);
    }


    private void initViews() {
        SoundManager.getInstance(); // 初始化声音
        // With attachToRoot true, inflate returns this view itself, so rootView and this are one
        // object.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_crosswordsview, this, true);
        selectedLin = rootView.findViewById(R.id.selectedLin);
        forSelectView = rootView.findViewById(R.id.forSelectView);
        forSelectView.setCrosswordsView(this);
        // The letter area is two cells of screen width / 7 high; e.g. 1080 / 7 = 154, times 2 =
        // 308 px, with the integer division done first.
        LinearLayout.LayoutParams letterParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 7 * 2);
        forSelectView.setLayoutParams(letterParams);
        forSelectView.setOnSelectKeyListener(new SelectKeyListener(this));

        resultTip = rootView.findViewById(R.id.resultTip);
        resultTv = rootView.findViewById(R.id.resultTv);
        doUnlock = rootView.findViewById(R.id.doUnlock);
        doUnlock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing until setCrosswordsListener has been called.
                if (null != crosswordsListener) {
                    // Only works if the listener is a HomeActivity.CrosswordsCallback; any other
                    // CrosswordsListener makes this cast throw.
                    HomeActivity.requestRewardVideo(((HomeActivity.CrosswordsCallback) crosswordsListener).activity, true);
                }
            }
        });
    }

    public void init() {
        getAndShowQuestion();
    }

    public void getAndShowQuestion() {
        // Levels are built on first use, or whenever the list is empty, from WordBank's parallel
        // arrays, which must all be at least as long as ids.
        if (null == WordBank.levels || WordBank.levels.size() == 0) {
            WordBank.levels = new ArrayList<>();
            WordBank.levels.clear();
            for (int i = 0; i < WordBank.ids.length; i++) {
                LevelData levelData = new LevelData();
                int id = WordBank.ids[i];
                int lenght = WordBank.lengths[i];
                levelData.letters = WordBank.grids[i];
                levelData.rightPicture = WordBank.wordPictures[i];
                levelData.leftPicture = WordBank.pictures[i];
                levelData.clue = WordBank.words[i];
                levelData.answer = WordBank.answers[i];
                levelData.phrase = WordBank.phrases[i];
                WordBank.levels.add(levelData);
            }
        }
        // LAST_LEVEL is 1-based with default 1, so level 1 maps to index 0; a stored value below 1
        // or above levels.size() throws IndexOutOfBoundsException.
        int question = (Integer) KeyValueStore.getInstance().get("LAST_LEVEL", 1);
        LevelData levelData = WordBank.levels.get(question - 1);
        showQuestion(levelData);
        hideTips();
    }

    /**
     * Clicking each slot runs its listener: filled slots return their letter to forSelectView and
     * clear, and empty ones return at once, so every slot ends empty.
     */
    public void refreshUi() {
        if (null != topViews && topViews.size() > 0) {
            for (LetterView letterView : topViews) {
                letterView.performClick();
            }
        }
        selectedLin.setBackgroundResource(R.color.cw_editing);
    }

    /**
     * 显示问题
     */
    public void showQuestion(LevelData levelData) {
        // These resets run before the phrase check, so an empty phrase still zeroes the count and
        // hides the tip while the old slots stay.
        selectedNum = 0;
        selectedLin.setBackgroundResource(R.color.cw_editing);
        resultTip.setVisibility(GONE);
        String hint = levelData.phrase;
        if (StringUtils.isEmpty(hint)) {
            return;
        }
        // picsView must already be set through setPicsView.
        picsView.showData(levelData);
        setResultWord(hint);
        selectedLin.removeAllViews();
        topViews.clear();
        // One slot per character; e.g. the phrase CAT builds three 30x46dp slots.
        char[] chars = hint.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final LetterView letterView = new LetterView(context, true);
            letterView.setLetterItem(new Progress());
            letterView.setStatus(LetterView.STATUS_EDITING_FOR_FINAL_RESULT);
            letterView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping an empty slot does nothing.
                    if (StringUtils.isEmpty(letterView.getLetterItem().word)) {
                        return;
                    }
                    selectedNum--;
                    // The letter goes back to forSelectView before word is cleared, so reShow
                    // still sees it.
                    forSelectView.reShow(letterView.getLetterItem());
                    letterView.getLetterItem().word = "";
                    selectedLin.setBackgroundResource(R.color.cw_editing);
                    resultTip.setVisibility(GONE);
                    // A full wrong answer colored every slot, so all of them return to the editing
                    // look. This loop variable shadows the tapped slot only inside the loop;
                    // clickKey below acts on the tapped one.
                    for (LetterView letterView : topViews) {
                        letterView.resetUI(LetterView.STATUS_EDITING_FOR_FINAL_RESULT);
                    }
                    letterView.clickKey(5);
                    SoundManager.getInstance().playClick();
                }
            });
            topViews.add(letterView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp30, dp46);
            selectedLin.addView(letterView, params);
        }
        // Called after the slots exist, with the whole level.
        forSelectView.setResultWord(levelData);
    }


    public void setPicsView(PicsView picsView) {
        this.picsView = picsView;
    }

    public void setResultWord(String resultWord) {
        this.resultWord = resultWord;
    }

    /**
     * 是否答案正确
     */
    public boolean isCorrect() {
        // Rejects early unless the count equals the slot count; e.g. 3 of 4 filled gives -1 and
        // false.
        if (selectedNum - topViews.size() != 0) {
            return false;
        }
        if (null != topViews && topViews.size() > 0) {
            // Joins the non-empty slot letters in order and compares case-sensitively; e.g. C, A,
            // T gives CAT, which equals a resultWord of CAT.
            StringBuilder buffer = new StringBuilder();
            for (LetterView letterView : topViews) {
                if (null != letterView && null != letterView.getLetterItem()) {
                    if (!StringUtils.isEmpty(letterView.getLetterItem().word)) {
                        buffer.append(letterView.getLetterItem().word);
                    }
                }
            }
            if (buffer.toString().equals(resultWord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否通关 true：通过
     */
    final boolean checkResult() {
        if (isCorrect()) {
            selectedLin.setBackgroundResource(R.color.cw_success);
            for (LetterView letterView : topViews) {
                letterView.setStatus(LetterView.STATUS_RIGHT);
            }
            resultTip.setBackgroundResource(DrawableRes.bg_top_result_right);
            resultTip.setVisibility(VISIBLE);
            resultTv.setText(StringRes.question_success);
            // The unlock button is hidden after a right answer and shown after a wrong one.
            doUnlock.setVisibility(GONE);
            SoundManager soundManager = SoundManager.getInstance();
            // 音效开关打开时播放通关音效
            if ((Boolean) KeyValueStore.getInstance().get("SOUND_SWITCH", Boolean.TRUE)) {
                Map<String, Integer> soundIds = soundManager.soundIds;
                // Both the map and the stored id are checked, so play is skipped when no id is
                // stored for this key.
                if (soundIds != null && soundIds.get("2") != null) {
                    soundManager.soundPool.play(soundManager.soundIds.get("2"), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            return true;
        }
        // Any full answer that fails isCorrect lands here, coloring the row and every slot as
        // wrong.
        selectedLin.setBackgroundResource(R.color.cw_wrong);
        for (LetterView letterView : topViews) {
            letterView.setStatus(LetterView.STATUS_WRONG);
        }
        resultTip.setBackgroundResource(DrawableRes.bg_top_result_wrong);
        resultTip.setVisibility(VISIBLE);
        resultTv.setText(StringRes.try_again);
        doUnlock.setVisibility(VISIBLE);
        SoundManager soundManager = SoundManager.getInstance();
        // 音效开关打开时播放答错音效
        if ((Boolean) KeyValueStore.getInstance().get("SOUND_SWITCH", Boolean.TRUE)) {
            Map<String, Integer> soundIds = soundManager.soundIds;
            if (soundIds != null && soundIds.get("3") != null) {
                soundManager.soundPool.play(soundManager.soundIds.get("3"), 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
        return false;
    }


    public void hideTips() {
        // Requires picsView; calling this before setPicsView throws NullPointerException.
        picsView.hideTip();
    }


    public void showTips() {
        picsView.showTip();
    }

    public void setCrosswordsListener(CrosswordsListener crosswordsListener) {
        this.crosswordsListener = crosswordsListener;
    }

    public int getSelectedNum() {
        return selectedNum;
    }
}
