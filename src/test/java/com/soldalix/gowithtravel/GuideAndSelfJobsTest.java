/*
 * Drives the guide list, the guide detail, the "me" tab and the screens that tab opens through
 * real activities, then checks both what they show and what the server recorded. Each test signs
 * in a new user through the base class, launches or follows activities, and uses waitFor to idle
 * the main looper until replies from background threads arrive. Assertions read the server's maps,
 * such as strategies, collects, users and feedbacks, keyed through server.tokens, which maps a
 * sign-in token to its user id. The private helpers lay lists out at a fixed size and read texts,
 * started intents and drawable ids, so tests can compare screens without pixels.
 */
package com.soldalix.gowithtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.view.activity.AboutActivity;
import com.soldalix.gowithtravel.view.activity.EditUserInfoActivity;
import com.soldalix.gowithtravel.view.activity.MainActivity;
import com.soldalix.gowithtravel.view.activity.MyCollectionActivity;
import com.soldalix.gowithtravel.view.activity.MyPlanActivity;
import com.soldalix.gowithtravel.view.activity.RaiderDetailInfoActivity;
import com.soldalix.gowithtravel.view.activity.ShareActivity;
import com.soldalix.gowithtravel.view.activity.SuggestionActivity;
import com.soldalix.gowithtravel.view.activity.UserInfoActivity;
import com.soldalix.gowithtravel.view.activity.WxLoginActivity;
import com.soldalix.gowithtravel.view.custom.BottomSelectDialogActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Jobs 10 to 19: guides, the "me" tab and the screens it opens. */
public class GuideAndSelfJobsTest extends AppTestBase {

    /** Lays the list out as the screen would and returns its row texts. */
    private static List<String> rows(RecyclerView rv) {
        // A RecyclerView has no child rows until it is measured and laid out; an exact 2000 by
        // 2000 box gives every row these tests expect room to bind, so texts can walk them.
        // Calling this again after data changes lays out the new rows.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 2000, 2000);
        return texts(rv);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so two calls in a row read different
     * starts. A call when nothing was started throws NullPointerException.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Assumes the id names a TextView in that activity; a missing id throws NullPointerException,
     * and any other view type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource id a drawable was created from, so icons are compared by
     * R.drawable id instead of by image content.
     */
    private static int drawableRes(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guidesListShowsSeededGuidesAndEndsPaging() throws Exception {
        // Waiting for the last guide's title means every row on page one is bound before the rows
        // are counted.
        signIn("读攻略");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_main_bottom_tab_raiders));
        RecyclerView rv = main.findViewById(R.id.rv_fragment_raiders_content);
        waitFor("5 guides", () -> rows(rv).contains("哈尔滨冰雪节攻略"));
        assertEquals("成都三日美食之旅", rows(rv).get(0));
        // Five children after layout is the whole of page one.
        assertEquals(5, rv.getChildCount());
        // A drag that ends with the last row in view asks for page 2, which is empty.
        long t = SystemClock.uptimeMillis();
        // The pointer goes down at y 400 and moves to y 200, so the content is dragged up by 200
        // pixels. Every event shares the down time t, and the up comes one second after it.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 200, 0));
        // The end-of-data toast is the only visible sign that the empty page was fetched and
        // handled.
        waitFor("end of list", () -> toastIs(UiUtils.getString(R.string.Common_Msg_DataLoadFinish)));
        // Lays the list out again after the empty page; a count still at 5 shows nothing was
        // appended.
        rows(rv);
        assertEquals(5, rv.getChildCount());
        // Row 1 is the second guide, whose title the detail screen must show.
        click(rv.getChildAt(1));
        RaiderDetailInfoActivity detail = follow(main, RaiderDetailInfoActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_raider_detail_title).equals("厦门鼓浪屿慢游指南"));
    }

    @Test
    public void guideDetailShowsGuideAndTogglesCollect() throws Exception {
        String token = signIn("收藏攻略");
        // Takes the first id in the strategies key order; the detail screen receives it through
        // the sendRaiderOrderId extra.
        int id = server.strategies.keySet().iterator().next();
        RaiderDetailInfoActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), RaiderDetailInfoActivity.class)
                .putExtra("sendRaiderOrderId", id));
        Map<String, Object> guide = server.strategies.get(id);
        waitFor("guide", () -> text(detail, R.id.tv_raider_detail_title).equals(guide.get("title")));
        assertEquals(guide.get("content"), text(detail, R.id.tv_raider_detail_content));
        // The read count is shown as the guide's view number followed by a fixed suffix.
        assertEquals(guide.get("view") + "浏览", text(detail, R.id.tv_raider_detail_readNumber));
        ViewGroup right = detail.findViewById(R.id.rl_right_btn);
        // The collect icon is the first child of the title bar's right button group; clicks go to
        // the group, not the icon.
        ImageView icon = (ImageView) right.getChildAt(0);
        assertEquals(R.drawable.ic_raider_detail_collection_normal, drawableRes(icon));
        click(right);
        // The icon changes only after the server replies, so the wait polls the drawable id.
        waitFor("collected", () -> drawableRes(icon) == R.drawable.ic_raider_detail_collection_selected);
        // collects maps a user id to the ids of the guides that user has collected.
        assertTrue(server.collects.get(server.tokens.get(token)).contains(id));
        click(right);
        waitFor("uncollected", () -> drawableRes(icon) == R.drawable.ic_raider_detail_collection_normal);
        assertFalse(server.collects.get(server.tokens.get(token)).contains(id));
    }

    @Test
    public void meTabShowsNicknameAndMenuOpensScreens() throws Exception {
        signIn("小明同学");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_main_bottom_tab_self));
        // The nickname comes from a request, so it is waited for instead of read at once.
        waitFor("nickname", () -> text(main, R.id.tv_self_nickname).equals("小明同学"));
        RecyclerView menu = main.findViewById(R.id.rv_self_menu);
        // The order matters because the loop below pairs menu child i with targets[i].
        assertEquals(List.of("我的计划", "我的收藏", "意见反馈", "分享", "关于我们"), rows(menu));
        Class<?>[] targets = {MyPlanActivity.class, MyCollectionActivity.class, SuggestionActivity.class, ShareActivity.class, AboutActivity.class};
        // Each click starts one activity while MainActivity stays, and next consumes that intent,
        // so the next click's start is read on its own.
        for (int i = 0; i < targets.length; i++) {
            click(menu.getChildAt(i));
            assertEquals(targets[i].getName(), next(main));
        }
        click(main.findViewById(R.id.rl_self_header));
        assertEquals(UserInfoActivity.class.getName(), next(main));
    }

    /**
     * Builds an order/create form for a five-day trip in which only start_address changes, so rows
     * can be told apart by it. fields appends the timestamp itself.
     */
    private static Map<String, Object> order(String start) {
        return fields("photos", "", "start_address", start, "end_address", "大理", "start_time", "2030-05-01",
                "end_time", "2030-05-05", "people", 2, "budget", "2000", "cost_way", "AA", "guide", "一起走", "id", 0);
    }

    @Test
    public void myPlansListOnlyOwnInvitations() throws Exception {
        // signIn runs inside the argument list, so each post carries a different new user's token.
        // The second signIn also leaves its user as the app's saved login, which MyPlanActivity
        // then uses.
        post("order/create", order("别人的起点"), signIn("别人"));
        post("order/create", order("我的起点"), signIn("计划者"));
        MyPlanActivity plans = launch(MyPlanActivity.class);
        RecyclerView rv = plans.findViewById(R.id.rv_my_invitation_content);
        // One row, and no row with the other user's start address, shows the list is filtered by
        // owner.
        waitFor("my plan", () -> rows(rv).contains("我的起点"));
        assertEquals(1, rv.getChildCount());
        assertFalse(texts(rv).contains("别人的起点"));
    }

    @Test
    public void myCollectionListsOnlyCollectedGuide() throws Exception {
        String token = signIn("收藏夹");
        // Takes the third id in key order; the POST to collect stores it for this user before the
        // screen loads.
        int id = server.strategies.keySet().stream().skip(2).findFirst().get();
        post("collect", fields("s_id", id), token);
        MyCollectionActivity mine = launch(MyCollectionActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_my_invitation_content);
        waitFor("collected guide", () -> rows(rv).contains(server.strategies.get(id).get("title")));
        // A single row shows that only collected guides are listed.
        assertEquals(1, rv.getChildCount());
        click(rv.getChildAt(0));
        // The row click passes the guide id in sendRaiderOrderId; -1 is only the default used when
        // the extra is absent.
        assertEquals(id, shadowOf(mine).getNextStartedActivity().getIntExtra("sendRaiderOrderId", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded as on a device
    public void profileShowsUserAndChangesAvatarThroughUpload() throws Exception {
        String token = signIn("换头像");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertEquals("换头像", text(info, R.id.tv_user_info_nameContent));
        ImageView header = info.findViewById(R.id.iv_user_info_header);
        // failedPicks runs two failing picks through pickAvatar and returns the valid 16 by 16
        // JPEG it wrote.
        File photo = failedPicks(info.getCacheDir(), file -> pickAvatar(info, file));
        // Picking that file again, now with the normal upload token route, uploads it.
        pickAvatar(info, photo);
        String domain = UiUtils.getString(R.string.qiniu_media_domain);
        // After the upload and the profile update, the saved login's avatar becomes the media
        // domain followed by a key under gowith/.
        waitFor("avatar saved", () -> CommonUtils.getSaveLoginData(info).getAvatar().startsWith(domain + "gowith/"));
        String avatar = CommonUtils.getSaveLoginData(info).getAvatar();
        assertEquals(avatar, server.users.get(server.tokens.get(token)).get("avatar"));
        // Stripping the domain leaves the upload key, which must be one the server received.
        assertTrue(server.uploads.containsKey(avatar.substring(domain.length())));
        // The header's Glide request tag, read as a string, contains the new URL, so the header
        // was pointed at it.
        assertTrue(String.valueOf(header.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(avatar));
        waitFor("avatar shown", () -> shown(header));
        // A new MainActivity reads the saved login, so its "me" tab shows the same avatar.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_main_bottom_tab_self));
        waitFor("avatar on the me tab", () -> shown(main.findViewById(R.id.iv_self_header)));
    }

    /** Header -> photo sheet -> album row -> picker; the pick goes back through both as the system would. */
    private void pickAvatar(UserInfoActivity info, File file) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the guard on a fast second launch
        click(info.findViewById(R.id.iv_user_info_header));
        // The header click starts the photo sheet, which follow launches.
        BottomSelectDialogActivity sheet = follow(info, BottomSelectDialogActivity.class);
        RecyclerView choices = sheet.findViewById(R.id.rv_bottom_dialog_content);
        // Lays the choices out so that child 1 exists to be clicked.
        rows(choices);
        click(choices.getChildAt(1)); // 相册
        // The album row starts a picker. Its intent is consumed here and answered with a file URI
        // as the picked content.
        Intent pick = shadowOf(sheet).getNextStartedActivity();
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The sheet finishes after passing the pick on, so its result code and result intent are
        // set.
        assertTrue(sheet.isFinishing());
        // Delivers the sheet's result to UserInfoActivity, matched by the intent that started the
        // sheet, as the system would.
        shadowOf(info).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void logoutEndsSessionAndMeTabThenAsksToSignIn() throws Exception {
        String token = signIn("要退出");
        // Built directly instead of through launch, so the test can pause and resume it by hand
        // and the finally block owns its teardown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click(main.get().findViewById(R.id.rb_main_bottom_tab_self));
            click(main.get().findViewById(R.id.rl_self_header));
            UserInfoActivity info = follow(main.get(), UserInfoActivity.class);
            // Paused while the profile screen is in front, so the later resume is a real return to
            // the "me" tab.
            main.pause();
            click(info.findViewById(R.id.tv_user_info_logoutBtn));
            waitFor("logged out", info::isFinishing);
            // Logging out removes the token on the server as well as the saved login.
            assertFalse(server.tokens.containsKey(token));
            assertNull(CommonUtils.getSaveLoginData(info));
            // Event 106 has no subscriber: back on the "me" tab, its profile request is refused (401).
            main.resume();
            // peekNextStartedActivity leaves the intent in place, so next can read and consume it
            // below.
            waitFor("login screen", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
            assertEquals(WxLoginActivity.class.getName(), next(main.get()));
        } finally {
            // Runs even when an assertion fails; this controller is not in the base class's list,
            // so destroyActivities never closes it.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void nicknameEditRejectsSameOrEmptyAndSavesNewName() throws Exception {
        String token = signIn("旧昵称");
        UserInfoActivity info = launch(UserInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_user_info_nameContent);
        click(name);
        EditUserInfoActivity edit = follow(info, EditUserInfoActivity.class);
        EditText field = edit.findViewById(R.id.et_edit_userInfo_content);
        // The edit field starts filled with the current nickname.
        assertEquals("旧昵称", field.getText().toString());
        View confirm = ((ViewGroup) edit.findViewById(R.id.rl_right_btn)).getChildAt(0);
        // The toasts are checked at once with no wait, so an unchanged or empty name is refused
        // before any request.
        click(confirm);
        assertTrue(toastIs("请输入新名称"));
        field.setText("");
        click(confirm);
        assertTrue(toastIs("请输入名称"));
        field.setText("新昵称");
        click(confirm);
        // The screen finishes only after the server accepts the new name.
        waitFor("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("新昵称", server.users.get(server.tokens.get(token)).get("nickname"));
        assertEquals("新昵称", CommonUtils.getSaveLoginData(edit).getNickname());
        // Delivers a bare OK result with no data to the profile screen; the shown name must still
        // become the new one.
        shadowOf(info).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        assertEquals("新昵称", name.getText().toString());
    }

    @Test
    public void feedbackIsStoredAndEmptyContentRefused() throws Exception {
        String token = signIn("提意见");
        SuggestionActivity suggestion = launch(SuggestionActivity.class);
        View submit = suggestion.findViewById(R.id.actv_suggestion_submitBtn);
        click(submit);
        // Empty content is refused at once, with no request.
        assertTrue(toastIs("请输入内容"));
        EditText content = suggestion.findViewById(R.id.et_suggestion_content);
        content.setText("希望增加地图导航");
        click(submit);
        waitFor("thanks", () -> toastIs("您的宝贵已经已经提交成功,感谢您的反馈！"));
        // The stored feedback carries the content and the id of the user who signed in.
        assertTrue(server.feedbacks.stream().anyMatch(f -> f.get("content").equals("希望增加地图导航")
                && f.get("user_id").equals(server.tokens.get(token))));
        // A successful submit clears the input.
        assertEquals("", content.getText().toString());

        // A server error without a body is shown as a network error, and the wait ends.
        content.setText("再提一条");
        // An empty body makes answer send -1 as the length, so the 502 reply has no body at all.
        try (AutoCloseable broken = answer("feedback", 502, "")) {
            click(submit);
            waitFor("the network error", () -> toastIs(UiUtils.getString(R.string.Network_requestException)));
        }
        // The progress dialog closes, and the typed text is kept for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("再提一条", content.getText().toString());
    }

    @Test
    public void aboutShowsVersionCode() {
        AboutActivity about = launch(AboutActivity.class);
        // The label is a prefix followed by the app's version code, 1 here.
        assertEquals("版本1", text(about, R.id.actv_about_version));
    }

    /** Opens the share panel, taps one target and returns what it handed on; the panel closes. */
    private Intent shareVia(int targetId) {
        ShareActivity share = launch(ShareActivity.class);
        click(share.findViewById(targetId));
        // The panel finishes as soon as one target is tapped.
        assertTrue(share.isFinishing());
        // The intent handed on to the chosen app is consumed and returned.
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void shareNeedsTheAppThenHandsTheShareToWeChatOrQq() throws Exception {
        // With neither app installed, each tap only shows the matching not-installed toast and
        // starts nothing.
        ShareActivity share = launch(ShareActivity.class);
        click(share.findViewById(R.id.iv_share_CircleOfFriend));
        assertTrue(toastIs(UiUtils.getString(R.string.Share_Msg_WXUnInstall)));
        click(share.findViewById(R.id.iv_share_qqSpace));
        assertTrue(toastIs(UiUtils.getString(R.string.Share_Msg_QQUnInstall)));
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers both packages with the shadow package manager, so the installed checks pass.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = pkg;
            pm.installPackage(app);
        }
        // Registers an activity in the QQ package that accepts plain-text ACTION_SEND, so a send
        // aimed at that package can resolve.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addActivityIfNotPresent(qq);
        pm.addIntentFilterForActivity(qq, send);
        // The real WeChat SDK hands the request to WeChat's entry activity.
        Intent chat = shareVia(R.id.iv_share_weChat);
        assertEquals("com.tencent.mm", chat.getComponent().getPackageName());
        // The scene extra tells a chat share apart from a timeline share.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("http://share.example/j_fenxiang.png", chat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline,
                shareVia(R.id.iv_share_CircleOfFriend).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        Intent toQq = shareVia(R.id.iv_share_qqFriend);
        // The QQ share targets the package, and the share_to extra names qq or qzone.
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("qq", toQq.getStringExtra("share_to"));
        assertEquals("qzone", shareVia(R.id.iv_share_qqSpace).getStringExtra("share_to"));
    }
}
