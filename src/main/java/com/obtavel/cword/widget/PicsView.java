/*
 * Shows a level's two pictures side by side, each with a caption drawn twice as text plus a
 * shadow. showData loads the images and fills the captions but keeps them hidden. showTip later
 * reveals all four caption views at once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obtavel.wts.R;

import app.support.StringUtils;
import app.progress.level.LevelData;
import app.media.image.display.view.util.loader.ImageLoader;

public class PicsView extends FrameLayout {

    public View rootView;
    public SimpleDraweeView leftImg;
    public SimpleDraweeView rightImg;
    public TextView leftTv;
    public TextView leftTvShadow;
    public TextView rightTv;
    public TextView rightTvShadow;
    public Context context;

    public CrosswordsView crosswordsView;
    public AppCompatActivity activity;

    public PicsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PicsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PicsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_picsview, this, true);
        leftImg = rootView.findViewById(R.id.leftImg);
        rightImg = rootView.findViewById(R.id.rightImg);
        leftTv = rootView.findViewById(R.id.leftTv);
        leftTvShadow = rootView.findViewById(R.id.leftTvShadow);
        rightTv = rootView.findViewById(R.id.rightTv);
        rightTvShadow = rootView.findViewById(R.id.rightTvShadow);
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden captions keep their space and the images do not
     * shift when the tip appears.
     */
    public void hideTip() {
        leftTv.setVisibility(INVISIBLE);
        leftTvShadow.setVisibility(INVISIBLE);
        rightTv.setVisibility(INVISIBLE);
        rightTvShadow.setVisibility(INVISIBLE);
    }

    /**
     * levelData must be non-null. leftPicture shows on the left and rightPicture on the right. Each
     * caption and its shadow get the same text, answer on the left and clue on the right.
     */
    public void showData(LevelData levelData) {
        ImageLoader.loadImage(levelData.leftPicture, leftImg);
        ImageLoader.loadImage(levelData.rightPicture, rightImg);
        // Captions are hidden before their new text is set. A new answer therefore stays unseen
        // until showTip, even if the previous level left the captions visible.
        hideTip();
        leftTv.setText(StringUtils.format(levelData.answer));
        leftTvShadow.setText(StringUtils.format(levelData.answer));
        rightTv.setText(StringUtils.format(levelData.clue));
        rightTvShadow.setText(StringUtils.format(levelData.clue));
    }

    /**
     * Reveals both captions and their shadows together, so text and shadow never appear apart.
     */
    public void showTip() {
        leftTv.setVisibility(VISIBLE);
        leftTvShadow.setVisibility(VISIBLE);
        rightTv.setVisibility(VISIBLE);
        rightTvShadow.setVisibility(VISIBLE);
    }
}
