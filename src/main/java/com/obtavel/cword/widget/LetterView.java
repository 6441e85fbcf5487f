/*
 * A single letter tile whose look follows one of five integer states: clickable (letter shown),
 * clicked (letter hidden), right or wrong (coloured background, white text), and editing. clickKey
 * applies a state after a tap, and resetUI redraws a state in full. setLetterItem and
 * reShowContent bind the Progress whose word is displayed. The isResult flag picks the result
 * layout instead of the grid layout.
 */
package com.obtavel.cword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obtavel.wts.R;

import app.support.StringUtils;
import app.res2.DrawableRes;
import app.progress.Progress;

public class LetterView extends FrameLayout {

    public TextView letterTv;
    public View rootView;
    public Context context;
    public static final int STATUS_CLICKABLE = 1;
    public static final int STATUS_CLICKED = 2;
    public static final int STATUS_RIGHT = 3;
    public static final int STATUS_WRONG = 4;
    public static final int STATUS_EDITING_FOR_FINAL_RESULT = 5;
    /**
     * Starts clickable. clickKey, resetUI and setStatus all write this before touching the view,
     * so getStatus returns the last state applied through them.
     */
    public int status = STATUS_CLICKABLE;

    public Progress letterItem;
    public AppCompatActivity activity;
    /**
     * Only the Context/boolean constructor sets this, and it does so before initViews. Tiles
     * inflated from XML therefore use layout_letterview.
     */
    public boolean isResult;

    public void reShowContent() {
        if (letterItem != null) {
            letterTv.setText(StringUtils.format(letterItem.word));
            // The reloaded letter shows as an unused tile.
            resetUI(STATUS_CLICKABLE);
        }
    }

    public void setLetterItem(Progress letterItem) {
        this.letterItem = letterItem;
        if (letterItem != null) {
            letterTv.setText(StringUtils.format(letterItem.word));
        }
    }

    public LetterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LetterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public LetterView(Context context, boolean isResult) {
        super(context);
        this.context = context;
        this.isResult = isResult;
        initViews();
    }

    private void initViews() {
        // The layout is inflated once here, so changing isResult afterwards does not change it.
        rootView = LayoutInflater.from(getContext()).inflate(isResult ? R.layout.layout_letterview_result : R.layout.layout_letterview, this, true);
        letterTv = rootView.findViewById(R.id.letterTv);
    }

    /**
     * Unlike resetUI, the right, wrong and editing states here leave visibility as it was. Editing
     * also clears the text, so the tile shows no letter until text is set again.
     */
    public void clickKey(int status) {
        this.status = status;
        switch (status) {
            case STATUS_CLICKABLE: {
                letterTv.setVisibility(VISIBLE);
                break;
            }
            case STATUS_CLICKED: {
                letterTv.setVisibility(GONE);
            }
            break;
            case STATUS_RIGHT:
            case STATUS_WRONG: {
                letterTv.setBackgroundResource(status == STATUS_RIGHT ? DrawableRes.bg_letterview_right : DrawableRes.bg_letterview_wrong);
                letterTv.setTextColor(getResources().getColor(R.color.white));
            }
            break;
            case STATUS_EDITING_FOR_FINAL_RESULT: {
                letterTv.setBackgroundResource(DrawableRes.bg_letterview_editing);
                letterTv.setText("");
                letterTv.setTextColor(getResources().getColor(R.color.white));
            }
            break;
        }
    }

    public Progress getLetterItem() {
        return letterItem;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Makes the letter visible for every state except clicked and keeps the current text, so an
     * editing tile redrawn here still shows its letter. Clickable changes only visibility, so a
     * background or text colour set by right, wrong or editing stays on the tile.
     */
    public void resetUI(int status) {
        this.status = status;
        switch (status) {
            case STATUS_CLICKABLE: {
                letterTv.setVisibility(VISIBLE);
                break;
            }
            case STATUS_CLICKED: {
                letterTv.setVisibility(GONE);
            }
            break;
            case STATUS_RIGHT:
            case STATUS_WRONG: {
                letterTv.setVisibility(VISIBLE);
                letterTv.setBackgroundResource(status == STATUS_RIGHT ? DrawableRes.bg_letterview_right : DrawableRes.bg_letterview_wrong);
                letterTv.setTextColor(getResources().getColor(R.color.white));
            }
            break;
            case STATUS_EDITING_FOR_FINAL_RESULT: {
                letterTv.setVisibility(VISIBLE);
                letterTv.setBackgroundResource(DrawableRes.bg_letterview_editing);
                letterTv.setTextColor(getResources().getColor(R.color.white));
            }
            break;
        }
    }

    /**
     * Behaves the same as resetUI, which itself assigns status again.
     */
    public void setStatus(int status) {
        this.status = status;
        resetUI(status);
    }
}
