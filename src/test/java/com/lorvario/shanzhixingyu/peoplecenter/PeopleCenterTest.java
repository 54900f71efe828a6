package com.lorvario.shanzhixingyu.peoplecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.common.base.event.ChangeEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.util.userInfo.UserInfoManager;
import com.galdalix.expert.peoplecenter.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.router.Router;
import server.PeopleCenterPart;
import server.StandInServer;

/** The people center screens, each opened through its route, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleCenterTest {

    private static StandInServer server;
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // One server for the run: the app's HTTP clients keep the first address they were given.
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        AppSessionStore.getInstance().setIp(server.address());
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChange(ChangeEvent event) {
        posted.add(event);
    }

    /** Starts the screen of the route (with extras) as the router would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String route, Intent extras) throws Exception {
        Intent intent = Router.resolveIntent(RuntimeEnvironment.getApplication(), route);
        if (extras != null) intent.putExtras(extras);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app take in answers already sent (no sign of them on the screen). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String account(String field) throws Exception {
        return server.answerFor("GET account/current/v3", "session-token-doctor-1").getAsJsonObject().get(field).getAsString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nameEditSavesTheNameAndPersonalInfoShowsIt() throws Exception {
        Intent extras = new Intent().putExtra("changeType", "name");
        Activity edit = open("personalCenter/nameEdit", extras);
        ((EditText) edit.findViewById(R.id.et_name)).setText("林知行");
        edit.findViewById(R.id.tv_submit).performClick();
        until(edit::isFinishing);

        assertEquals("林知行", shadowOf(edit).getResultIntent().getStringExtra("NAME_KEY"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("林知行", account("name"));
        until(() -> UserInfoManager.getInstance().getAccountInfo() != null
                && "林知行".equals(UserInfoManager.getInstance().getAccountInfo().name));

        Activity info = open("basicInfo", null);
        assertEquals("林知行", text(info, R.id.tv_basic_nickname));
    }

    @Test
    public void nameIsLimitedTo50WithChineseCountingTwo() throws Exception {
        Activity edit = open("personalCenter/nameEdit", new Intent().putExtra("changeType", "nickname"));
        EditText name = edit.findViewById(R.id.et_name);
        name.setText("");
        for (int i = 0; i < 26; i++) name.append("中");
        assertEquals(25, name.length());
        name.setText("");
        for (int i = 0; i < 51; i++) name.append("a");
        assertEquals(50, name.length());
    }

    @Test
    public void changePhoneWithTheTextedCodeClosesTheBoundPhoneScreen() throws Exception {
        Activity bound = open("user/bindCellPhone", null);
        bound.findViewById(R.id.btn_change_phone).performClick();
        Intent next = shadowOf(bound).getNextStartedActivity();
        Activity change = open(next);

        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000002");
        change.findViewById(R.id.btn_get_code).performClick();
        PeopleCenterPart part = server.part(PeopleCenterPart.class);
        until(() -> part.lastCode("13900000002") != null);
        settle();

        // a wrong code: the server's message, nothing changes
        ((EditText) change.findViewById(R.id.et_code)).setText("000000".equals(part.lastCode("13900000002")) ? "111111" : "000000");
        ((EditText) change.findViewById(R.id.et_pwd)).setText("Lin2024pass");
        change.findViewById(R.id.btn_complete).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertTrue(posted.isEmpty());

        ((EditText) change.findViewById(R.id.et_code)).setText(part.lastCode("13900000002"));
        change.findViewById(R.id.btn_complete).performClick();
        until(change::isFinishing);
        assertEquals("139****0002", account("cellphone"));
        assertEquals(1, posted.size());
        assertEquals("13900000002", ((ChangeEvent) posted.get(0)).phone);
        assertTrue(bound.isFinishing());
    }
}
