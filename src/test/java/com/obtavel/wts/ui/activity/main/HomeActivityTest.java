/*
 * Builds the home activity and checks two interactions: a back press that toasts first and
 * finishes only on the second press, and a click on the head image that starts the user centre.
 * The main looper is idled after the first press and after the click, before the toast or the
 * started intent is read.
 */
package com.obtavel.wts.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.usercenter.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home screen: back to exit, and the head image opening the user centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void backOnceToastsTwiceExits() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pressback_to_exit), ShadowToast.getTextOfLatestToast());
        // The first press only toasts; the activity stays open until a second press follows.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headImageOpensUserCentre() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.headImg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the intent recorded on the activity's shadow, since Robolectric does not launch
        // the next activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());
    }
}
