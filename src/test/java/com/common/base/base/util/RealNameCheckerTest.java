/*
 * Tests RealNameChecker.checkRealNameThen, which runs an action only for a certified account and
 * otherwise shows a popup. The tests read the popup from the application shadow. setUp initialises
 * MMKV, Utils and the session store, then starts a plain Activity for the popup to attach to.
 * signInWith saves an account that carries only a realAttestation value. The last test shows that
 * a stored account that cannot be read comes back as null.
 */
package com.common.base.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The real-name gate in front of certified-only actions, through the alert popups. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCheckerTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        AppSessionStore.getInstance().init(app, "test-app-key");
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Every other account field stays at its default; only realAttestation decides what the
     * checker does here.
     */
    private void signInWith(int realAttestation) {
        AccountInfo account = new AccountInfo();
        account.realAttestation = realAttestation;
        UserInfoManager.getInstance().saveAccountInfo(account);
    }

    @Test
    public void uncertifiedAccountIsAskedToCertifyAndCanCancel() {
        signInWith(0);
        // An array, because the lambda cannot assign to a local variable but can write to an
        // element.
        boolean[] ran = {false};
        RealNameChecker.checkRealNameThen(activity, () -> ran[0] = true);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(RealNameChecker.realNameHint, ((TextView) content.findViewById(R.id.message_content)).getText().toString());
        assertEquals("去认证", ((TextView) content.findViewById(R.id.text_right)).getText().toString());
        // The left button cancels: it closes the popup, and the action is never run.
        content.findViewById(R.id.leftBtn).performClick();
        assertFalse(popup.isShowing());
        assertFalse(ran[0]);
    }

    @Test
    public void certifiedAccountGoesStraightOn() {
        signInWith(20);
        boolean[] ran = {false};
        RealNameChecker.checkRealNameThen(activity, () -> ran[0] = true);
        // For an account stored with 20 the action runs synchronously, before checkRealNameThen
        // returns, and no popup is shown.
        assertTrue(ran[0]);
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void anUnreadableStoredAccountReadsAsSignedOut() {
        // Clears first so that nothing from an earlier test is cached, then writes a non-account
        // string under the key the manager reads. commit is synchronous, so the next read sees the
        // value.
        UserInfoManager.getInstance().clearAccountInfo();
        app.getSharedPreferences("key_user", Context.MODE_PRIVATE).edit().putString("doctorInfo", "not an account").commit();
        assertNull(UserInfoManager.getInstance().getAccountInfo());
        // Clears again so that the bad value does not reach later tests.
        UserInfoManager.getInstance().clearAccountInfo();
    }
}
