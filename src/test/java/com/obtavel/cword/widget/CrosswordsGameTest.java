/*
 * Works through the game's views rather than its logic. Tiles in forSelectView are tapped to fill
 * the slots in topViews, then the result tip, slot statuses, unlock button and stored LAST_LEVEL
 * are checked. Setup writes level 1 and sound on to the store before the home activity is built.
 * tap finds the first tile that shows the letter and is still clickable, fill taps a word letter
 * by letter, and answer joins the slot letters.
 */
package com.obtavel.cword.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtator.adcontent.intetstitial.InterstitialActivity;
import com.evtator.adcontent.reward.RewardVideoActivity;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.progress.Progress;
import app.util.base.tools.KeyValueStore;

/** Plays the crossword on the home screen: solve, wrong fill, giving a letter back, unlock. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordsGameTest {

    private HomeActivity activity;
    private CrosswordsView cv;

    @Before
    public void startLevelOne() {
        KeyValueStore.getInstance().put("LAST_LEVEL", 1);
        KeyValueStore.getInstance().put("SOUND_SWITCH", true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the tasks queued on the main looper during setup before the views are used.
        shadowOf(Looper.getMainLooper()).idle();
        cv = activity.crosswordsView;
    }

    /** Taps the first unused tile holding the letter c. */
    private void tap(char c) {
        List<Progress> tiles = cv.forSelectView.adapter.getData();
        for (int i = 0; i < tiles.size(); i++) {
            LetterView tile = (LetterView) cv.forSelectView.adapter.getViewByPosition(i, R.id.letterView);
            // Checking the status as well as the letter skips tiles already placed, so the two Ts
            // in BUTTERCUP take two different tiles.
            if (tiles.get(i).word.equals(String.valueOf(c)) && tile.getStatus() == LetterView.STATUS_CLICKABLE) {
                tile.performClick();
                return;
            }
        }
        // Fails instead of skipping a letter, so a word that needs a letter the level lacks or has
        // used up stops the test.
        fail("no free tile " + c);
    }

    private void fill(String word) {
        for (char c : word.toCharArray()) {
            tap(c);
        }
    }

    private String answer() {
        StringBuilder sb = new StringBuilder();
        for (LetterView slot : cv.topViews) {
            // Empty slots hold a null word and add nothing, so a half-filled answer is shorter
            // than the number of slots.
            sb.append(slot.getLetterItem().word == null ? "" : slot.getLetterItem().word);
        }
        return sb.toString();
    }

    @Test
    public void solvingLevelOneShowsSuccessAndAdvances() {
        assertEquals(9, cv.topViews.size());
        // 14 tiles for 9 slots, so the tile list holds more letters than the answer needs.
        assertEquals(14, cv.forSelectView.adapter.getData().size());
        assertTrue(activity.picsView.leftImg.hasController() && activity.picsView.rightImg.hasController());
        assertEquals("BUTTER", activity.picsView.leftTv.getText().toString());
        assertEquals("CUP", activity.picsView.rightTv.getText().toString());

        fill("BUTTERCUP");
        assertEquals("BUTTERCUP", answer());
        assertEquals(View.VISIBLE, cv.resultTip.getVisibility());
        assertEquals(activity.getString(R.string.question_success), cv.resultTv.getText().toString());
        assertEquals(LetterView.STATUS_RIGHT, cv.topViews.get(0).getStatus());
        assertEquals(View.GONE, cv.doUnlock.getVisibility());

        // Advancing the looper clock two seconds lets the delayed move to the next level run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Integer.valueOf(2), KeyValueStore.getInstance().get("LAST_LEVEL", 1));
        assertEquals(7, cv.topViews.size()); // FISHEYE
        assertEquals("", answer());
        // The same advance also starts the interstitial activity, which shows up as the
        // application's next started activity.
        assertEquals(InterstitialActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelNineWrapsToLevelOne() {
        // The level is changed after setup, so getAndShowQuestion must be called again to load
        // level 9.
        KeyValueStore.getInstance().put("LAST_LEVEL", 9);
        cv.getAndShowQuestion();
        shadowOf(Looper.getMainLooper()).idle();
        fill("LIFEBLOOD");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After level 9 the stored level goes back to 1 and the first pictures return.
        assertEquals(Integer.valueOf(1), KeyValueStore.getInstance().get("LAST_LEVEL", 1));
        assertEquals("BUTTER", activity.picsView.leftTv.getText().toString());
    }

    @Test
    public void wrongFillShowsTryAgainAndUnlock() {
        // The letters of BUTTERCUP with the last three reversed, so every slot fills but the
        // answer is wrong.
        fill("BUTTERPUC");
        assertEquals(activity.getString(R.string.try_again), cv.resultTv.getText().toString());
        // Slot 8 is the last one and holds C where P belongs.
        assertEquals(LetterView.STATUS_WRONG, cv.topViews.get(8).getStatus());
        assertEquals(View.VISIBLE, cv.doUnlock.getVisibility());
        assertEquals(Integer.valueOf(1), KeyValueStore.getInstance().get("LAST_LEVEL", 1));
    }

    @Test
    public void tappingFilledSlotGivesLetterBack() {
        fill("BU");
        LetterView slot = cv.topViews.get(1);
        // Remembers which tile filled the second slot, so that tile's state can be checked after
        // the letter is given back.
        int tileIndex = slot.getLetterItem().index;
        slot.performClick();
        // Tapping the filled slot lowers selectedNum from 2 to 1 and empties that slot.
        assertEquals(1, cv.selectedNum);
        assertEquals("B", answer());
        LetterView tile = (LetterView) cv.forSelectView.adapter.getViewByPosition(tileIndex, R.id.letterView);
        assertEquals(LetterView.STATUS_CLICKABLE, tile.getStatus());
        assertEquals("U", cv.forSelectView.adapter.getItem(tileIndex).word);
        // The returned U tile is clickable again, so the rest of the word can be completed with
        // it.
        fill("UTTERCUP");
        assertEquals(activity.getString(R.string.question_success), cv.resultTv.getText().toString());
    }
}
