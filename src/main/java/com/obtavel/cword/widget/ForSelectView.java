/*
 * Shows a puzzle's letters as a seven-column grid of tappable tiles and passes each accepted tap
 * to an OnSelectKeyListener. setResultWord fills the grid from LevelData and stores the phrase. A
 * tap is accepted only while the CrosswordsView has fewer selected letters than the phrase has
 * characters, and the tapped tile is then hidden. reShow makes a tile clickable again.
 * setCrosswordsView and setResultWord must both run before the first tap.
 */
package com.obtavel.cword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obtavel.cword.adapter.ForSelectGridAdapter;
import com.obtavel.wts.R;

import app.progress.Progress;
import app.progress.level.LevelData;
import app.ui.OnSelectKeyListener;

import java.util.ArrayList;
import java.util.List;

public class ForSelectView extends FrameLayout {

    public AppCompatActivity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public ForSelectGridAdapter adapter;
    /**
     * The same list object is handed to the adapter by setResultWord, which clears and refills it
     * on each call.
     */
    public ArrayList<Progress> forSelectList = new ArrayList<>();
    public OnSelectKeyListener onSelectKeyListener;
    public String resultWord;
    public CrosswordsView crosswordsView;
    public Context context;

    /**
     * A null item is ignored. setResultWord gives each entry its list position as index, so
     * adapter position index holds the tile for item. The loop only checks whether an entry
     * carries that index before resetting the tile.
     */
    public void reShow(Progress item) {
        if (item != null) {
            int index = item.index;
            List<Progress> progressList = adapter.getData();
            for (int i = 0; i < progressList.size(); i++) {
                if (progressList.get(i).index - index == 0) {
                    LetterView itemView = (LetterView) adapter.getViewByPosition(index, R.id.letterView);
                    itemView.resetUI(LetterView.STATUS_CLICKABLE);
                }
            }
        }
    }

    /**
     * Builds one Progress per character of letters, with index set to the character's position, so
     * letters "CAT" gives C/0, A/1, T/2. A null levelData leaves the grid and resultWord
     * unchanged.
     */
    public void setResultWord(LevelData levelData) {
        if (levelData != null) {
            resultWord = levelData.phrase;
            char[] chars = levelData.letters.toCharArray();
            forSelectList.clear();
            for (int i = 0; i < chars.length; i++) {
                char aChar = chars[i];
                Progress progress = new Progress();
                progress.word = chars[i] + "";
                progress.index = i;
                forSelectList.add(progress);
            }
            adapter.setList(forSelectList);
        }
    }

    public ForSelectView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ForSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ForSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_forselectview, this, true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Seven columns, so ten letters lay out as a row of seven and a row of three.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        recyclerView.setLayoutManager(manager);
        adapter = new ForSelectGridAdapter();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Accepts the tap only while fewer letters are selected than the phrase length.
                // With a five-letter phrase, four selected gives -1 and passes, while five gives 0
                // and is refused. Both crosswordsView and resultWord are read here and must
                // already be set.
                if (view.getId() == R.id.letterView && crosswordsView.getSelectedNum() - resultWord.length() < 0) {
                    LetterView itemView = (LetterView) view;
                    // Only a clickable tile reacts, so tapping an already hidden tile neither
                    // repeats the callback nor changes its state.
                    if (itemView.getStatus() == LetterView.STATUS_CLICKABLE) {
                        itemView.clickKey(LetterView.STATUS_CLICKED);
                        if (onSelectKeyListener != null) {
                            // Passes the Progress at the tapped position, so the listener gets
                            // both the letter and its index.
                            onSelectKeyListener.call(ForSelectView.this.adapter.getItem(i));
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public OnSelectKeyListener getOnSelectKeyListener() {
        return onSelectKeyListener;
    }

    public void setCrosswordsView(CrosswordsView crosswordsView) {
        this.crosswordsView = crosswordsView;
    }

    public void setForSelectChars(ArrayList<Progress> forSelectList) {
        this.forSelectList = forSelectList;
    }

    public void setOnSelectKeyListener(OnSelectKeyListener onSelectKeyListener) {
        this.onSelectKeyListener = onSelectKeyListener;
    }
}
