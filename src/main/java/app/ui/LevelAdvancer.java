package app.ui;

import com.obtavel.cword.widget.SelectKeyListener;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import app.util.base.tools.KeyValueStore;

public class LevelAdvancer implements Runnable {

    public final SelectKeyListener listener;

    public LevelAdvancer(SelectKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Defaults to 1 when no level has been stored yet.
        int level = (int)
                KeyValueStore.getInstance().get("LAST_LEVEL", 1);
        // after level 9 the numbering starts over at 1
        level = (level-9)==0 ? 0: level;
        // Stored levels run 2..9 and then 1. For example, 9 becomes 0 and is stored as 1.
        KeyValueStore.getInstance().put("LAST_LEVEL", level+1);
        listener.crosswordsView.getAndShowQuestion();
        if(listener.crosswordsView.crosswordsListener != null){
            // Any non-null listener is cast to HomeActivity.CrosswordsCallback, so any other type
            // throws ClassCastException.
            HomeActivity.onLevelAdvanced(
                    ((HomeActivity.CrosswordsCallback) listener.crosswordsView.crosswordsListener).activity);
        }

    }

}
