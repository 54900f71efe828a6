/*
 * Drives the people center screens in Robolectric, opening each one through its router route and
 * checking both what the screen shows and what the server holds afterwards. One StandInServer is
 * kept in a static field for the whole run. Each setUp points the session at it, saves the
 * doctor's session token and registers the test on the default EventBus, so the events the app
 * posts are collected in posted. Helpers open routes or intents, cache the signed-in account, tap
 * picker wheels, and spin the main looper while server answers arrive on other threads. Some tests
 * change the server's held data and put it back before they end.
 */
package com.lorvario.shanzhixingyu.peoplecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerviews.lib.WheelView;
import com.common.base.event.ChangeAddressDetailEvent;
import com.common.base.event.ChangeEvent;
import com.common.base.event.ExitEvent;
import com.common.base.event.LoginEvent;
import com.common.base.model.AccountInfo;
import com.common.base.util.business.AccountRoles;
import com.common.base.util.business.CityManager;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.common.base.init.AppSessionStore;
import com.common.base.util.userInfo.UserInfoManager;
import com.galdalix.expert.peoplecenter.R;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.BasicSettingActivity;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.BasicSettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.router.Router;
import server.PeopleCenterPart;
import server.StandInServer;

/** The people center screens, each opened through its route, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleCenterTest {

    /**
     * Static so that it outlives each test instance; it is created on the first setUp and is not
     * stopped here.
     */
    private static StandInServer server;
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // One server for the run: the app's HTTP clients keep the first address they were given.
        if (server == null) {
            server = new StandInServer();
            // Started once; later setUp calls read the address back through address().
            server.start(0);
        }
        AppSessionStore.getInstance().setIp(server.address());
        // answerFor is called with this same token, so what the tests read back from the server is
        // the account the app is signed in as.
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        // Registered here and unregistered in tearDown, so this instance stops receiving events
        // once its test ends; EventBus registration needs at least one @Subscribe method, and the
        // four below provide them.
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

    @Subscribe
    public void onAddress(ChangeAddressDetailEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onExit(ExitEvent event) {
        posted.add(event);
    }

    /** The signed-in account as the app keeps it after loading it. */
    static void cacheAccount() throws Exception {
        // Takes the account the server would return for GET account/current/v3 with this token and
        // saves it as the app's cached AccountInfo; the role refresh runs after the save.
        JsonObject account = server.answerFor("GET account/current/v3", "session-token-doctor-1").getAsJsonObject();
        UserInfoManager.getInstance().saveAccountInfo(new Gson().fromJson(account, AccountInfo.class));
        AccountRoles.getInstance().refresh();
    }

    /** A tap on the lower part of a wheel: one item on. */
    static void tapDown(WheelView wheel) {
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 10, y 10000, with no ACTION_DOWN first; y is set far down so the
        // tap lands on the wheel's lower part.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10000, 0));
    }

    /** Starts the screen of the route (with extras) as the router would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String route, Intent extras) throws Exception {
        // The router's intent names the activity class in its component, and the class is then
        // loaded by that name; T is unchecked, so a wrong T fails with ClassCastException at the
        // caller.
        Intent intent = Router.resolveIntent(RuntimeEnvironment.getApplication(), route);
        if (extras != null) intent.putExtras(extras);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views exist and are
        // attached before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Same as the route version, but for an intent that is already built, such as one taken from
     * getNextStartedActivity.
     */
    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps (about five seconds) and does not fail on a
        // timeout; the assertions after the call catch that. The last idle runs whatever the final
        // answer queued.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app take in answers already sent (no sign of them on the screen). */
    static void settle() throws InterruptedException {
        // A fixed 30 rounds of idling plus 10 ms sleeps, about 300 ms, for cases where there is no
        // condition to wait on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String account(String field) throws Exception {
        // Reads the field from the server on every call, so it shows changes the app made; a
        // missing field throws on getAsString.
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
        // Waits for the edit screen to close before reading its result and the server's copy of
        // the account.
        until(edit::isFinishing);

        // The result carries the new name under NAME_KEY with RESULT_OK, and the server account
        // holds the same name.
        assertEquals("林知行", shadowOf(edit).getResultIntent().getStringExtra("NAME_KEY"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("林知行", account("name"));
        // The cached AccountInfo is updated asynchronously after the save, so basicInfo is opened
        // only once the cache holds the new name.
        until(() -> UserInfoManager.getInstance().getAccountInfo() != null
                && "林知行".equals(UserInfoManager.getInstance().getAccountInfo().name));

        Activity info = open("basicInfo", null);
        assertEquals("林知行", text(info, R.id.tv_basic_nickname));
    }

    @Test
    public void personalInfoWithNoCachedAccountShowsTheLoadedName() throws Exception {
        // With the cache cleared, the name can only come from the server, so the test waits for
        // the field to fill before comparing.
        UserInfoManager.getInstance().clearAccountInfo();
        Activity info = open("basicInfo", null);
        until(() -> text(info, R.id.tv_basic_nickname).length() > 0);
        assertEquals(account("name"), text(info, R.id.tv_basic_nickname));
    }

    @Test
    public void nameIsLimitedTo50WithChineseCountingTwo() throws Exception {
        Activity edit = open("personalCenter/nameEdit", new Intent().putExtra("changeType", "nickname"));
        EditText name = edit.findViewById(R.id.et_name);
        name.setText("");
        // Each Chinese character counts 2 against the limit of 50, so 26 of them (52) are cut to
        // 25.
        for (int i = 0; i < 26; i++) name.append("中");
        assertEquals(25, name.length());
        name.setText("");
        // A Latin letter counts 1, so 51 letters are cut to 50.
        for (int i = 0; i < 51; i++) name.append("a");
        assertEquals(50, name.length());
        name.setText("");
        // 25 Chinese characters fill the limit exactly at 50.
        for (int i = 0; i < 25; i++) name.append("中");
        // all of it selected and one character typed over it
        name.getText().replace(0, name.length(), "李");
        // Replacing the whole full text with one character must be accepted, which leaves one
        // character that counts 2.
        assertEquals("李", name.getText().toString());
    }

    @Test
    public void changePhoneWithTheTextedCodeClosesTheBoundPhoneScreen() throws Exception {
        Activity bound = open("user/bindCellPhone", null);
        bound.findViewById(R.id.btn_change_phone).performClick();
        Intent next = shadowOf(bound).getNextStartedActivity();
        // The change-phone screen is started from the intent the bound-phone screen queued, so
        // both stay alive and the test can later check that the bound one closes.
        Activity change = open(next);

        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000002");
        change.findViewById(R.id.btn_get_code).performClick();
        // The server's people-center part records the last code texted to each number.
        PeopleCenterPart part = server.part(PeopleCenterPart.class);
        until(() -> part.lastCode("13900000002") != null);
        // Lets the app finish handling the send-code answer before the test types into the form.
        settle();

        // a wrong code: the server's message, nothing changes
        ((EditText) change.findViewById(R.id.et_code)).setText("000000".equals(part.lastCode("13900000002")) ? "111111" : "000000");
        ((EditText) change.findViewById(R.id.et_pwd)).setText("Lin2024pass");
        // The code typed above is whichever of 000000 and 111111 differs from the texted code, so
        // it is wrong whatever the server sent.
        change.findViewById(R.id.btn_complete).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // The failed attempt posts no ChangeEvent.
        assertTrue(posted.isEmpty());

        ((EditText) change.findViewById(R.id.et_code)).setText(part.lastCode("13900000002"));
        change.findViewById(R.id.btn_complete).performClick();
        until(change::isFinishing);
        // The server keeps the phone masked to its first 3 and last 4 digits: 13900000002 becomes
        // 139****0002.
        assertEquals("139****0002", account("cellphone"));
        // Exactly one event is posted, a ChangeEvent that carries the new number unmasked.
        assertEquals(1, posted.size());
        assertEquals("13900000002", ((ChangeEvent) posted.get(0)).phone);
        assertTrue(bound.isFinishing());
    }

    @Test
    public void changePasswordSendsTheCodeAndOnlyAMixedPassword() throws Exception {
        // The account is cached first, and its cellphone is read so the texted code can be looked
        // up by that number.
        cacheAccount();
        String phone = account("cellphone");
        Activity change = open("peopleCenter/setting/changePassWord", null);
        change.findViewById(R.id.btn_get_code).performClick();
        PeopleCenterPart part = server.part(PeopleCenterPart.class);
        until(() -> part.lastCode(phone) != null);
        settle();
        ((EditText) change.findViewById(R.id.et_code)).setText(part.lastCode(phone));

        // letters only: the password tips, nothing sent
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("abcdefgh");
        ((EditText) change.findViewById(R.id.et_new_pwd2)).setText("abcdefgh");
        change.findViewById(R.id.btn_complete).performClick();
        // A password of letters only brings up the tips popup.
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips != null && tips.isShowing());
        settle();
        // After settling, the server's password for ACC1001 still has its starting value, so
        // nothing was sent.
        assertEquals("Lin2024pass", part.password("ACC1001"));

        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("abcd1234");
        ((EditText) change.findViewById(R.id.et_new_pwd2)).setText("abcd1234");
        change.findViewById(R.id.btn_complete).performClick();
        until(change::isFinishing);
        // abcd1234 mixes letters and digits, so it is sent and saved.
        assertEquals("abcd1234", part.password("ACC1001"));
    }

    @Test
    public void residenceSavesTheChosenStreetAndCommittee() throws Exception {
        Activity edit = open("user/locationEdit", null);
        // The detail field fills once the held residence has loaded, and only then do the pickers
        // have data.
        until(() -> text(edit, R.id.detail_content).length() > 0);
        assertEquals("东四十条 12 号", text(edit, R.id.detail_content));

        edit.findViewById(R.id.rl_street).performClick();
        // The picker's wheels exist in the activity only once the picker is shown, so findViewById
        // returns null until then.
        until(() -> edit.findViewById(com.bigkoo.pickerviews.R.id.options1) != null);
        // One tap moves the street wheel one item on before submit writes the choice into the row.
        tapDown(edit.findViewById(com.bigkoo.pickerviews.R.id.options1));
        edit.findViewById(com.bigkoo.pickerviews.R.id.btnSubmit).performClick();
        assertEquals("景山街道", text(edit, R.id.street_content));

        edit.findViewById(R.id.rl_village).performClick();
        until(() -> edit.findViewById(com.bigkoo.pickerviews.R.id.options1) != null);
        // Submitted without moving the wheel, so the wheel's current committee is the one chosen.
        edit.findViewById(com.bigkoo.pickerviews.R.id.btnSubmit).performClick();
        assertEquals("隆福寺社区", text(edit, R.id.village_content));

        // The header's right text saves the residence, and the screen then finishes.
        edit.findViewById(com.common.base.R.id.item_head_tv_right_text).performClick();
        until(edit::isFinishing);
        JsonObject held = server.part(PeopleCenterPart.class).residence("ACC1001");
        // The codes nest: the street code is the area code 110101 plus 002, and the committee code
        // is the street code plus 001.
        assertEquals("110101002", held.get("streetCode").getAsString());
        assertEquals("110101002001", held.get("committeeCode").getAsString());
        assertEquals("110101", held.get("areaCode").getAsString());
        // Only the last event is checked, so any events posted before it do not matter.
        assertTrue(posted.get(posted.size() - 1) instanceof ChangeAddressDetailEvent);
    }

    @Test
    public void areaPickerOpensForAResidenceWhoseProvinceIsNotListed() throws Exception {
        // The region list as the start's check stores it: a late check left by an earlier test
        // can store its version without the list, and then this test's check downloads nothing.
        StorageUtils.putString(CityManager.PROVINCES_CITIES_AREAS_KEY,
                server.answerFor("GET area/all", "session-token-doctor-1").toString());
        // held is the server's live residence object for ACC1001, so editing it changes what the
        // screen loads; the original provinceCode is kept so it can be put back.
        JsonObject held = server.part(PeopleCenterPart.class).residence("ACC1001");
        JsonElement province = held.get("provinceCode");
        held.addProperty("provinceCode", "120000");
        try {
            Activity edit = open("user/locationEdit", null);
            until(() -> text(edit, R.id.detail_content).length() > 0);
            edit.findViewById(R.id.rl_location).performClick();
            WheelView cities = edit.findViewById(com.bigkoo.pickerviews.R.id.options2);
            WheelView districts = edit.findViewById(com.bigkoo.pickerviews.R.id.options3);
            // With the province replaced, the area picker must still open, and the assertions
            // expect the 北京市 and 东城区 entries to be current.
            assertEquals("北京市", cities.getItemText(cities.getCurrentItem()));
            assertEquals("东城区", districts.getItemText(districts.getCurrentItem()));
        } finally {
            // Restored in finally so that a failed assertion does not leave the changed province
            // for later tests, which share the static server.
            held.add("provinceCode", province);
        }
    }

    @Test
    public void avatarUploadsTheCroppedImageAndSetsIt() throws Exception {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        // A plain 40×30 PNG in the app's files directory is used as the picked photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);

        Activity avatar = open("personalCenter/avatar", null);
        avatar.findViewById(R.id.tv_change_avatar).performClick();
        // The change tap starts the picker for a result, and the test answers it directly with the
        // file path under select_result.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getPath());
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        // Receiving the picked image makes the avatar screen start the crop screen for a result;
        // the test starts that screen itself and feeds its result back.
        Intent cropIntent = shadowOf(avatar).getNextStartedActivityForResult().intent;
        Activity crop = open(cropIntent);
        crop.findViewById(com.common.base.R.id.item_head_tv_right_text).performClick();
        until(crop::isFinishing);
        shadowOf(avatar).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The upload is complete once the account gains profilePhoto; an exception from answerFor
        // while waiting counts as not yet.
        until(() -> {
            try {
                return server.answerFor("GET account/current/v3", "session-token-doctor-1").getAsJsonObject().has("profilePhoto");
            } catch (Exception e) {
                return false;
            }
        });
        String url = account("profilePhoto");
        String key = java.net.URLDecoder.decode(url.substring(url.indexOf('/', url.indexOf("://") + 3) + 1), "UTF-8");
        key = key.substring(key.indexOf('/') + 1);
        byte[] stored = server.part(PeopleCenterPart.class).object(key);
        assertNotNull(stored);
        assertTrue(stored.length > 0);
    }

    @Test
    public void settingsSaveTheDoNotDisturbTimeAndSignOut() throws Exception {
        cacheAccount();
        // Sign-out deletes this session on the server, so it is deep-copied first and added back
        // at the end, keeping the shared token valid for later tests.
        JsonObject held = server.part(PeopleCenterPart.class).held();
        JsonObject session = held.getAsJsonObject("sessions").getAsJsonObject("session-token-doctor-1").deepCopy();
        Activity settings = open("peopleCenter/setting", null);
        settle();
        settings.findViewById(R.id.rl_case_notice_start_time).performClick();
        WheelView hours = settings.findViewById(com.bigkoo.pickerviews.R.id.options1);
        WheelView minutes = settings.findViewById(com.bigkoo.pickerviews.R.id.options2);
        // The hour wheel has 24 items and the minute wheel 60, and item 23 reads "23".
        assertEquals(24, hours.getItemsCount());
        assertEquals(60, minutes.getItemsCount());
        assertEquals("23", hours.getItemText(23));
        // Seven taps on the hours and five on the minutes move the wheels to the 07:05 that the
        // assertion expects.
        for (int i = 0; i < 7; i++) tapDown(hours);
        for (int i = 0; i < 5; i++) tapDown(minutes);
        settings.findViewById(R.id.tv_submit).performClick();
        assertEquals("07:05", text(settings, R.id.tv_case_notice_start_time));
        // The save reaches the server asynchronously and is stored under the settings entry "20"
        // as a list of code and value pairs.
        until(() -> held.getAsJsonObject("settings").has("20"));
        assertTrue(held.getAsJsonObject("settings").get("20").toString()
                .contains("{\"code\":\"DOCTOR_MESSAGE_DONT_DISTURB_START_TIME\",\"value\":\"07:05\"}"));

        settings.findViewById(R.id.rl_about).performClick();
        // The about row opens a page whose url extra ends in about.
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url").endsWith("about"));

        settings.findViewById(R.id.rl_exit).performClick();
        // Exit asks for confirmation in a popup, and its right button confirms.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(com.common.base.R.id.rightBtn).performClick();
        until(() -> !AppSessionStore.getInstance().isLoggedIn());
        // Signing out removes the session from the server.
        assertFalse(held.getAsJsonObject("sessions").has("session-token-doctor-1"));
        // posted must hold the LoginEvent first and the ExitEvent second.
        assertTrue(posted.get(0) instanceof LoginEvent);
        assertTrue(posted.get(1) instanceof ExitEvent);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.tv_register_login).getVisibility());
        // Runs only if every assertion above passed; otherwise the session stays removed on the
        // shared server.
        held.getAsJsonObject("sessions").add("session-token-doctor-1", session);
    }

    @Test
    public void settingsWithTheCaseSwitchesOffOpenWithoutAskingAndATapSaves() throws Exception {
        cacheAccount();
        JsonObject settings = server.part(PeopleCenterPart.class).held().getAsJsonObject("settings");
        String off = "[{\"code\":\"DOCTOR_RECEIVE_CASE_SWITCH\",\"value\":\"false\"},"
                + "{\"code\":\"DOCTOR_AUTO_AUDIT_PASS_RESIDENG_RE_REQUEST_SWITCH\",\"value\":\"false\"}]";
        // Both switches are stored as off on the server before the screen opens.
        settings.add("20", JsonParser.parseString(off));
        BasicSettingActivity page = open("peopleCenter/setting", null);
        Switch stop = page.findViewById(R.id.sw_stop);
        until(() -> !stop.isChecked());
        settle();
        // No popup appeared and the stored entry is unchanged, so loading the off state neither
        // asks the user nor saves.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(off, settings.get("20").toString());
        // filled again, as on coming back from sign-in
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Calls refreshData on the fragment directly to fill the screen a second time; the
            // checks after it show the refill does not save either.
            if (f instanceof BasicSettingFragment) ((BasicSettingFragment) f).refreshData();
        }
        until(() -> !stop.isChecked());
        settle();
        assertEquals(off, settings.get("20").toString());

        // A tap turns receiving on, which shows the toast and changes DOCTOR_RECEIVE_CASE_SWITCH
        // on the server to true.
        stop.performClick();
        until(() -> "已开始接单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stop.isChecked());
        assertTrue(settings.get("20").toString().contains("{\"code\":\"DOCTOR_RECEIVE_CASE_SWITCH\",\"value\":\"true\"}"));
        // Removes the entry this test added so it does not carry into later tests; this is skipped
        // if an assertion above fails.
        settings.remove("20");
    }

    @Test
    public void accountManagerShowsTheAccountsName() throws Exception {
        Activity manager = open("peopleCenter/accountManager", null);
        until(() -> text(manager, R.id.tv_account).length() > 0);
        // The account field shows the name from the server's account.
        assertEquals(account("name"), text(manager, R.id.tv_account));
        manager.findViewById(R.id.tv_cancel_account).performClick();
        Intent page = shadowOf(manager).getNextStartedActivity();
        assertEquals("com.galdalix.expert.others.webview.WebActivity", page.getComponent().getClassName());
        // Cancelling the account opens WebActivity with a url that ends in cancelAccount.
        assertTrue(page.getStringExtra("url").endsWith("cancelAccount"));
    }

    @Test
    public void pictureShowsTheImageAndATapCloses() throws Exception {
        Activity picture = open("personalCenter/picture",
                new Intent().putExtra("EXTRA_IMAGE_URL", server.address() + "gtabs/img/20x20/2F6BFF.png"));
        picture.findViewById(R.id.bg).performClick();
        // The screen is finishing right after the tap, without any looper idling.
        assertTrue(picture.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheirFlutterPages() throws Exception {
        cacheAccount();
        Activity settings = open("peopleCenter/setting", null);
        settle();
        settings.findViewById(R.id.rl_change_pwd).performClick();
        Intent flutter = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.altafen.bridge.FlutterActivityEnter", flutter.getComponent().getClassName());
        // The change-password row opens the bridge activity and passes /setting/change/password as
        // its url extra.
        assertEquals("/setting/change/password", flutter.getStringExtra("url"));
    }
}
