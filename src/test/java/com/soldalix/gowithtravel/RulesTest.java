/*
 * Tests the app's rules against a test server, using helpers from AppTestBase. A typical test
 * signs in and puts the token into the static CommonUtils.LAST_LOGIN_TOKEN_CONTENT, which several
 * tests also overwrite. It then launches a screen and drives it with clicks, scrolls or bus
 * events. Replies arrive asynchronously, so results are polled with waitFor, and idling the main
 * looper for a second moves time past delays such as the double-launch guard. Assertions read the
 * screen's adapters, started-activity intents, toasts and the records kept by `server`.
 */
package com.soldalix.gowithtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldalix.gowithtravel.bean.BaseCallbackData;
import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.utils.eventbus.EventMessage;
import com.soldalix.gowithtravel.utils.eventbus.GlobalEventBus;
import com.soldalix.gowithtravel.utils.retrofit.ApiServer;
import com.soldalix.gowithtravel.utils.retrofit.MyRetrofitUtil;
import com.soldalix.gowithtravel.utils.retrofit.RetrofitClientCustom;
import com.soldalix.gowithtravel.view.activity.AboutActivity;
import com.soldalix.gowithtravel.view.activity.InitiateActivity;
import com.soldalix.gowithtravel.view.activity.MainActivity;
import com.soldalix.gowithtravel.view.activity.MyCollectionActivity;
import com.soldalix.gowithtravel.view.activity.MyPlanActivity;
import com.soldalix.gowithtravel.view.activity.ShareActivity;
import com.soldalix.gowithtravel.view.activity.SuggestionActivity;
import com.soldalix.gowithtravel.view.activity.UserInvitationActivity;
import com.soldalix.gowithtravel.view.activity.WxLoginActivity;
import com.soldalix.gowithtravel.view.custom.BottomSelectDialogActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules the jobs rest on: signature, paging, errors, cookies, photo grid, reply paging, launch guard, event bus. */
public class RulesTest extends AppTestBase {

    // ---------------------------------------------------------------- network rules

    @Test
    public void tamperedFieldIsRefusedGenuineAccepted() throws Exception {
        String token = signIn("签名");
        Map<String, Object> signed = fields("content", "原话");
        // The signature covers the whole field map, including the timestamp that `fields` put in
        // it, so both calls below reuse that exact timestamp.
        String signature = MyRetrofitUtil.encryption(MyRetrofitUtil.sign(signed));
        String timestamp = (String) signed.get("timestamp");
        ApiServer api = RetrofitClientCustom.getInstance().getApiServer();
        // Same signature and timestamp, but different content, so the server's own digest no
        // longer matches and it answers with its signature error.
        BaseCallbackData refused = api.feedback("Bearer " + token, signature, "改过的话", timestamp).blockingFirst();
        assertEquals("签名错误", refused.getMsg());
        // Resending the content that was actually signed, with the same pair, is accepted.
        assertEquals(200, api.feedback("Bearer " + token, signature, "原话", timestamp).blockingFirst().getCode());
        assertEquals("原话", server.feedbacks.get(server.feedbacks.size() - 1).get("content"));
        // The refused request left no stored feedback behind.
        assertTrue(server.feedbacks.stream().noneMatch(f -> "改过的话".equals(f.get("content"))));
    }

    @Test
    public void deadTokenShowsServerMessageAndOpensLoginAgain() throws Exception {
        String token = signIn("过期");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        // Logging out on the server kills the token while the client still holds it, so the feed
        // request in MainActivity gets the 401 reply.
        post("logout", fields(), token);
        MainActivity main = launch(MainActivity.class);
        waitFor("the 401 message from the feed", () -> toastIs("登录已失效，请重新登录"));
        waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WxLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing re-login flag fail the check.
        assertEquals(1, next.getIntExtra("sendIsReLogin", 0));
        assertFalse(CommonUtils.isHaveLogin(main));
    }

    @Test
    public void replyCookieIsSentOnNextRequest() throws Exception {
        HttpServer http = http();
        // nanoTime makes the cookie unique, so a cookie left over from another test cannot satisfy
        // the assertion.
        String sid = "sid=" + System.nanoTime();
        List<String> sent = new ArrayList<>();
        // The stub records the Cookie header of each call and always answers with Set-Cookie and
        // an empty keyword list.
        http.createContext("/api/keyword", ex -> {
            sent.add(ex.getRequestHeaders().getFirst("Cookie"));
            ex.getResponseHeaders().add("Set-Cookie", sid);
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"api\":\"keyword\",\"data\":{\"list\":[]}}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        try {
            ApiServer api = RetrofitClientCustom.getInstance().getApiServer();
            api.keyword("Bearer x").blockingFirst();
            api.keyword("Bearer x").blockingFirst();
        } finally {
            // The stub is removed even on failure, so later tests reach the normal /api/keyword
            // handler.
            http.removeContext("/api/keyword");
        }
        // Index 1 is the second call, which must carry the cookie set by the first reply; the
        // first call's header is not checked.
        assertEquals(sid, sent.get(1));
    }

    // ---------------------------------------------------------------- paging

    @Test
    public void pageOneReplacesListAndEmptyPageEndsLoading() throws Exception {
        // With 11 invitations and 10 per page, page 1 shows 10, page 2 adds 1 (11), and page 3
        // comes back empty.
        RecyclerView rv = myPlansWith(11);
        scrollToEnd(rv);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 11);
        scrollToEnd(rv);
        // The empty page 3 ends loading with the finished toast and leaves the count at 11.
        waitFor("the end of the list", () -> toastIs(UiUtils.getString(R.string.Common_Msg_DataLoadFinish)));
        assertEquals(11, rv.getAdapter().getItemCount());
        createInvitation(CommonUtils.LAST_LOGIN_TOKEN_CONTENT, "新的");
        // Event 119 makes My plans reload; with 12 invitations, a count of 10 shows page 1
        // replaced the list instead of being appended to it.
        GlobalEventBus.getBus().post(new EventMessage(119));
        waitFor("the refreshed first page", () -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void failedPageIsAskedAgain() throws Exception {
        RecyclerView rv = myPlansWith(11);
        String token = CommonUtils.LAST_LOGIN_TOKEN_CONTENT;
        // A dead token makes the page 2 request fail; the real token is restored afterwards.
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = "dead";
        scrollToEnd(rv);
        waitFor("the failure", () -> toastIs("登录已失效，请重新登录"));
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        // Scrolling back to the top and then to the end again fires load-more a second time;
        // reaching 11 shows the failed page was requested again instead of being skipped.
        rv.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(rv);
        waitFor("page 2 after the failure", () -> rv.getAdapter().getItemCount() == 11);
    }

    /** A signed-in user with n invitations, on My plans with the first page shown. */
    private RecyclerView myPlansWith(int n) throws Exception {
        // Signs in and stores the token where the app's requests read it before creating the
        // invitations.
        String token = signIn("分页");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        for (int i = 0; i < n; i++) createInvitation(token, "目的地" + i);
        MyPlanActivity plans = launch(MyPlanActivity.class);
        RecyclerView rv = plans.findViewById(R.id.rv_my_invitation_content);
        // Page 1 holds 10 rows however large n is.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        return rv;
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Idling one second lets the smooth scroll and the load it triggers run on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Creates an invitation through order/create with id 0 and fixed trip fields, and returns the
     * new id from the reply.
     */
    private static int createInvitation(String token, String place) throws Exception {
        return idOf(post("order/create", fields("photos", "", "start_address", "上海", "end_address", place,
                "start_time", "05-01", "end_time", "05-03", "people", 3, "budget", "800", "cost_way", "AA",
                "guide", "一起走", "id", 0), token));
    }

    private static int idOf(String reply) {
        // Reads data.id from a reply shaped like {"data":{"id":...}}; any other shape throws.
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("data").get("id").getAsInt();
    }

    // ---------------------------------------------------------------- screens

    @Test
    public void photoGridHoldsThreeAndDeleteKeepsAddTile() throws Exception {
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = signIn("照片");
        InitiateActivity initiate = launch(InitiateActivity.class);
        RecyclerView grid = initiate.findViewById(R.id.rv_initiate_photos);
        // Row 0 is the add tile; tapping it opens the bottom sheet for a result.
        click(row(grid, 0));
        // Peeked, not taken, so follow can still open the sheet; the intent is kept so the sheet's
        // result can be delivered for it below.
        Intent toSheet = shadowOf(initiate).peekNextStartedActivityForResult().intent;
        BottomSelectDialogActivity sheet = follow(initiate, BottomSelectDialogActivity.class);
        // Row 1 of the sheet starts the picker, whose result is faked next.
        click(row(sheet.findViewById(R.id.rv_bottom_dialog_content), 1));
        ClipData picked = null;
        for (int i = 0; i < 3; i++) {
            File file = new File(initiate.getCacheDir(), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes three small real JPEG files so the picked URIs point at readable images.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (picked == null) picked = ClipData.newRawUri("", Uri.fromFile(file));
            else picked.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // The result goes first to the sheet for the picker it started, then the same data goes to
        // InitiateActivity for its request to the sheet.
        shadowOf(sheet).receiveResult(shadowOf(sheet).getNextStartedActivity(), Activity.RESULT_OK, result);
        shadowOf(initiate).receiveResult(toSheet, Activity.RESULT_OK, result);
        // Four rows means three photos plus the add tile.
        waitFor("three uploaded photos", () -> grid.getAdapter().getItemCount() == 4);

        click(row(grid, 0));
        // With three photos the add tile only shows the tip and starts nothing.
        assertTrue(toastIs(UiUtils.getString(R.string.Common_Label_UploadPhotoTip)));
        assertNull(shadowOf(initiate).getNextStartedActivity());
        // Each deletion shifts the next photo up into row 1, so three clicks on row 1 remove all
        // three photos.
        for (int left = 3; left > 0; left--) click(row(grid, 1).findViewById(R.id.iv_item_restroom_pic_deleteBtn));
        assertEquals(1, grid.getAdapter().getItemCount());
        // Only the add tile is left, and its delete button stays hidden.
        assertEquals(View.INVISIBLE, row(grid, 0).findViewById(R.id.iv_item_restroom_pic_deleteBtn).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-launch guard
        click(row(grid, 0));
        // With every slot free again, the picker is offered all three.
        assertEquals(3, shadowOf(initiate).getNextStartedActivity().getIntExtra("maxSelectable", 0));
    }

    @Test
    public void moreRepliesPagesInFiveAtATime() throws Exception {
        String token = signIn("回复");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        int orderId = createInvitation(token, "桂林");
        // pid 0 makes a top-level comment; the seven posts below use its id as pid, so they are
        // replies to it.
        int commentId = idOf(post("comment", fields("order_id", orderId, "content", "有人吗", "pid", 0), token));
        for (int i = 1; i <= 7; i++) post("comment", fields("order_id", orderId, "content", "回复" + i, "pid", commentId), token);
        UserInvitationActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), UserInvitationActivity.class)
                .putExtra("sendOrderId", orderId));
        RecyclerView comments = detail.findViewById(R.id.rv_user_invitation_commentContent);
        waitFor("the comment", () -> comments.getAdapter().getItemCount() == 1);
        // The first reply page holds 5 of the 7 replies.
        assertEquals(5, replies(comments));
        View more = row(comments, 0).findViewById(R.id.tv_all_comment_lockMoreBtn);
        click(more);
        waitFor("page 2 of the replies", () -> replies(comments) == 7);
        // After page 2 brings only 2 replies, the more button is still shown.
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.tv_all_comment_lockMoreBtn).getVisibility());
        // Asking again gets an empty page, which hides the button and leaves the count at 7.
        click(row(comments, 0).findViewById(R.id.tv_all_comment_lockMoreBtn));
        waitFor("the more button to hide", () -> row(comments, 0).findViewById(R.id.tv_all_comment_lockMoreBtn).getVisibility() != View.VISIBLE);
        assertEquals(7, replies(comments));
    }

    private static int replies(RecyclerView comments) {
        // Counts the rows of the nested reply list inside the first comment's row.
        return ((RecyclerView) row(comments, 0).findViewById(R.id.rv_all_comment_revertContent)).getAdapter().getItemCount();
    }

    /** Row i of a list after a layout pass, as the user sees it. */
    private static View row(RecyclerView rv, int i) {
        // A fixed 480 by 2000 measure and layout makes the list bind view holders in the test; a
        // position not laid out has no holder, and .itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    // ---------------------------------------------------------------- base classes

    @Test
    public void fastSecondLaunchOfSameScreenIsDropped() {
        AboutActivity about = launch(AboutActivity.class);
        // The second open of the same screen comes straight after the first and is dropped;
        // ShareActivity is a different screen and still starts.
        about.openActivity(SuggestionActivity.class);
        about.openActivity(SuggestionActivity.class);
        about.openActivity(ShareActivity.class);
        // Started intents are read newest first, so ShareActivity comes before the one
        // SuggestionActivity, and then nothing is left.
        assertEquals(ShareActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SuggestionActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(about).getNextStartedActivity());
        // After a second has passed the guard lets the same screen open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.openActivity(SuggestionActivity.class);
        assertEquals(SuggestionActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void busSkipsScreensWithoutSubscriberAndReachesRegisteredOnes() throws Exception {
        String token = signIn("总线");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        AboutActivity about = launch(AboutActivity.class);
        // AboutActivity is not registered on the bus, so posting an event cannot reach it.
        assertFalse(GlobalEventBus.getBus().isRegistered(about));
        MyCollectionActivity collection = launch(MyCollectionActivity.class);
        RecyclerView rv = collection.findViewById(R.id.rv_my_invitation_content);
        // The count is 0 both before and after the first load, so the test waits for the progress
        // window to close instead.
        waitFor("the empty first load", () -> !collection.getCenterProgressWin().isShowing());
        assertEquals(0, rv.getAdapter().getItemCount());
        // Collects the first strategy the server holds; the iterator throws if there are none.
        post("collect", fields("s_id", server.strategies.keySet().iterator().next()), token);
        GlobalEventBus.getBus().post(new EventMessage(120));
        // Event 120 makes the registered collection screen reload and show the new item.
        waitFor("the reload on event 120", () -> rv.getAdapter().getItemCount() == 1);
    }
}
