/*
 * Runs the user centre next to a home activity and checks sound switching through the shadow of
 * SoundManager's SoundPool. It also checks the contact and privacy rows, which read COMMON_CONFIG
 * from the key-value store once configItems is cleared. click taps a view, idles the main looper
 * and returns the next intent the centre started, which is null when nothing was started.
 */
package com.obtavel.wts.ui.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obtavel.cword.widget.CrosswordsView;
import com.obtavel.cword.widget.LetterView;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import app.support.CommonConfig;
import app.util.base.tools.KeyValueStore;
import app.words.SoundManager;

/** User centre: the sound switch silences the game's sounds; contact and privacy rows read the common config. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /**
     * Taps the first count tiles in list order whatever their letters, so the answer is whatever
     * those tiles hold.
     */
    private static void tapTiles(CrosswordsView cv, int count) {
        for (int i = 0; i < count; i++) {
            ((LetterView) cv.forSelectView.adapter.getViewByPosition(i, R.id.letterView)).performClick();
        }
    }

    @Test
    public void soundSwitchSilencesGameSounds() {
        KeyValueStore.getInstance().put("SOUND_SWITCH", true);
        KeyValueStore.getInstance().put("LAST_LEVEL", 1);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The switch starts checked because SOUND_SWITCH was stored as true before the centre was
        // built.
        assertTrue(centre.soundBtn.isChecked());
        centre.soundBtn.setChecked(false);
        // Unchecking writes false to SOUND_SWITCH right away.
        assertEquals(Boolean.FALSE, KeyValueStore.getInstance().get("SOUND_SWITCH", true));

        CrosswordsView cv = Robolectric.buildActivity(HomeActivity.class).setup().get().crosswordsView;
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSoundPool pool = shadowOf(SoundManager.getInstance().soundPool);
        // Clears sounds played during setup, so only the taps below count.
        pool.clearPlayed();
        tapTiles(cv, 9); // TRBIPSECT: a wrong answer
        assertFalse(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.fail));

        // Rechecking turns sound back on, so the tap on a filled slot below is expected to play
        // the click sound.
        centre.soundBtn.setChecked(true);
        pool.clearPlayed();
        cv.topViews.get(0).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.click));
    }

    private static Intent click(UserCenterActivity centre, int id) {
        centre.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void contactAndPrivacyRowsUseCommonConfig() {
        // Clearing the cached items makes CommonConfig parse the COMMON_CONFIG string written
        // next.
        CommonConfig.configItems = null;
        KeyValueStore.getInstance().putString("COMMON_CONFIG", "[{\"code\":\"DICT_WORDER_CONNACT_EMAIL\",\"value\":{\"Android\":\"help@example.com\"}},"
                + "{\"code\":\"DICT_PRIVACY_POLICY_URL\",\"value\":{\"Android\":\"http://localhost/privacy\"}}]");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        Intent chooser = click(centre, R.id.contactUs);
        // The contact row starts a chooser; the mail intent is its EXTRA_INTENT, with the
        // configured address first in EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Intent web = click(centre, R.id.toDeal);
        // The privacy row opens the web view activity and passes the configured URL as its url
        // extra.
        assertEquals("com.obtavel.wts.ui.activity.web.WebviewActivity", web.getComponent().getClassName());
        assertEquals("http://localhost/privacy", web.getStringExtra("url"));
    }

    @Test
    public void rowsWithoutConfigToastDataError() {
        CommonConfig.configItems = null;
        // An empty stored string leaves no config items to read.
        KeyValueStore.getInstance().putString("COMMON_CONFIG", "");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // null shows that the row started no activity, and a data error toast is shown instead.
        assertEquals(null, click(centre, R.id.contactUs));
        assertEquals(centre.getString(R.string.data_error_try), ShadowToast.getTextOfLatestToast());
    }
}
