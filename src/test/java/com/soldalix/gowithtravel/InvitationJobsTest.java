/*
 * Exercises the invitation feed, keyword search, the create and edit form, the detail screen with
 * its comments, signing up, and the partners list. It checks the screens against the server's
 * invitations, follows, comments and partners. Invitations are usually posted first as a form from
 * a signed-in user, and CommonUtils.LAST_LOGIN_TOKEN_CONTENT is then set to choose the user the
 * app acts as. Screens that a test must close itself are opened through open, outside the base
 * class's controller list, so each test decides when to destroy them before waiting for the screen
 * below to reload. The row, count and find helpers lay out lists and search view trees, so tests
 * can click inside rows.
 */
package com.soldalix.gowithtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldalix.gowithtravel.utils.CommonUtils;
import com.soldalix.gowithtravel.utils.UiUtils;
import com.soldalix.gowithtravel.view.activity.GoWithItActivity;
import com.soldalix.gowithtravel.view.activity.InitiateActivity;
import com.soldalix.gowithtravel.view.activity.InvitationSearchActivity;
import com.soldalix.gowithtravel.view.activity.LockAtFriendsActivity;
import com.soldalix.gowithtravel.view.activity.MainActivity;
import com.soldalix.gowithtravel.view.activity.UserInvitationActivity;
import com.soldalix.gowithtravel.view.custom.BottomSelectDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Jobs 4 to 9: the invitation feed, search, create, detail, sign-up and the partners list. */
public class InvitationJobsTest extends AppTestBase {

    /** An invitation posted by another client; returns its id. */
    private static int seed(String token, String dest, String photos) throws Exception {
        // Dates are month-day strings, and photos is empty or a list of image URLs separated by
        // commas.
        post("order/create", fields("id", 0, "photos", photos, "start_address", "深圳", "end_address", dest, "start_time", "05-01",
                "end_time", "05-07", "people", 3, "budget", "2000", "cost_way", "AA", "guide", "一起去" + dest), token);
        // Returns the largest key in server.invitations, taken as the id of the post just created.
        return Collections.max(server.invitations.keySet());
    }

    private static String unique(String name) {
        // Appends the last six digits of System.nanoTime, so destinations differ across tests. For
        // example, 丽江 with a nanoTime ending 123456789 becomes 丽江456789; leading zeros are
        // dropped, so a remainder of 42 adds only 42.
        return name + System.nanoTime() % 1000000;
    }

    private static Intent detail(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), UserInvitationActivity.class).putExtra("sendOrderId", id);
    }

    /** Lays the list out as the screen would and returns the row at position. */
    private static View row(View list, int position) {
        // Measures 1080 wide and 6000 tall so that many rows bind;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        RecyclerView rv = (RecyclerView) list;
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View list) {
        // Counts adapter items, not laid-out children, so it sees data before any layout.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * setText also fires any TextWatcher on the field, which is how the search test types a
     * keyword.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth first, starting with the root itself; the loop stops once a child subtree finds a
        // match, and the result is null if none exists.
        T found = type.isInstance(v) ? type.cast(v) : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = find(((ViewGroup) v).getChildAt(i), type);
        return found;
    }

    /** Taps a picker field, turns the picker's wheel and confirms. */
    private static <T> void pick(Activity a, int field, Class<T> wheel, Consumer<T> turn) {
        // The picker opens as the latest dialog. Its wheel is found in the dialog's decor view and
        // turned by the caller, and the confirm button then commits the value.
        click(a.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn.accept(find(dialog.getWindow().getDecorView(), wheel));
        click(dialog.findViewById(R.id.tv_picker_confirm));
    }

    /** Starts the activity that from started last, under a controller the test closes itself. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Consumes the last started intent and checks that it names the expected class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new controller is not added to the base class's list, so the caller must destroy it.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The swipe gesture's end: the spinner shows and the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The private mListener field is read by reflection to call the listener the screen
        // registered.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so a test can wait for it to go off when the reload
        // ends.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static int thumb(View row) {
        // Resource id of the row's thumbs-up icon; tests compare it to the normal and selected
        // drawables.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_home_sub_rv_thumbsUp)).getDrawable()).getCreatedFromResId();
    }

    /** Add tile -> photo sheet (202) -> album row -> picker; the pick goes back through both as the system would. */
    private void pickPhoto(InitiateActivity create, File file) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the guard on a fast second launch
        // Position 0 of the photo grid is the add tile.
        click(row(create.findViewById(R.id.rv_initiate_photos), 0));
        IntentForResult toSheet = shadowOf(create).getNextStartedActivityForResult();
        // The sheet must be started for result with request code 202.
        assertEquals(202, toSheet.requestCode);
        BottomSelectDialogActivity sheet = launch(toSheet.intent);
        // Row 1 of the sheet is the album choice, which must start an ACTION_GET_CONTENT picker.
        click(row(sheet.findViewById(R.id.rv_bottom_dialog_content), 1));
        IntentForResult toPicker = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        // The picker's answer goes to the sheet, and the sheet's result is then delivered to the
        // form, matched by the intent that started the sheet.
        shadowOf(sheet).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(create).receiveResult(toSheet.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void feedShowsRefreshesAndLikes() throws Exception {
        String owner = signIn("领队");
        // The first post has one photo under the images domain.
        seed(owner, unique("丽江"), UiUtils.getString(R.string.qiniu_images_domain) + "lijiang.png");
        // The app then acts as a second user, not the owner.
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = signIn("游客");
        MainActivity main = launch(MainActivity.class);
        View list = main.findViewById(R.id.rv_fragment_go_with_content);
        waitFor("feed", () -> count(list) > 0);

        String second = unique("大理");
        // The second post has no photos and is the newest, so after the pull it is row 0.
        int id = seed(owner, second, "");
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_fragment_go_with_content);
        pull(refresh);
        waitFor("refresh", () -> !refresh.isRefreshing());
        assertTrue(texts(row(list, 0)).contains("旅行目的: " + second));
        // Before the like, the icon is the normal thumb.
        assertEquals(R.drawable.ic_thumb_up_normal, thumb(row(list, 0)));

        // The thumb tap also starts the detail screen with the post's id, which is read before the
        // like reply arrives.
        click(row(list, 0).findViewById(R.id.iv_home_sub_rv_thumbsUp));
        assertEquals(id, shadowOf(main).getNextStartedActivity().getIntExtra("sendOrderId", 0));
        waitFor("liked", () -> thumb(row(list, 0)) == R.drawable.ic_thumb_up_selected);
        // follows maps a post id to its likers, so one like gives size 1.
        assertEquals(1, server.follows.get(id).size());
        // After a second pull the row shows the count 1.
        pull(refresh);
        waitFor("count", () -> !refresh.isRefreshing());
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tv_home_sub_rv_thumbsUpNumber)).getText().toString());

        // The row that showed the first post's photo, recycled for the post without photos, shows none.
        RecyclerView.ViewHolder recycled = ((RecyclerView) list).findViewHolderForAdapterPosition(1);
        // Position 1 is the post with one photo, so its nested photo adapter holds one item.
        // Binding that holder to position 0, the post without photos, must leave the nested
        // adapter null.
        RecyclerView photos = recycled.itemView.findViewById(R.id.rv_home_sub_rv_petIconContent);
        assertEquals(1, photos.getAdapter().getItemCount());
        ((RecyclerView) list).getAdapter().bindViewHolder(recycled, 0);
        assertNull(photos.getAdapter());
    }

    @Test
    public void searchShowsHotKeywordsAndMatches() throws Exception {
        String token = signIn("向导");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = token;
        String dest = unique("稻城");
        int matches = 0;
        // Enough copies to rank among the hot keywords, whatever other tests stored.
        for (; !post("keyword", fields(), token).contains(dest); matches++) seed(token, dest, "");
        InvitationSearchActivity search = launch(InvitationSearchActivity.class);
        View labels = search.findViewById(R.id.rv_invitation_search_hotLabel);
        waitFor("hot keywords", () -> count(labels) > 0);
        // waitFor only ensured at least one label, so the label rows are scanned for dest.
        int label = 0;
        while (!texts(row(labels, label)).contains(dest)) label++;
        click(row(labels, label));

        View results = search.findViewById(R.id.rv_invitation_search_searchContent);
        // Tapping a label copies it into the input and starts the search.
        assertEquals(dest, text(search, R.id.et_invitation_search_inputKeyWord));
        int expected = matches;
        // Waits for at least matches rows, then requires exactly that many, since dest is unique
        // to this test.
        waitFor("results", () -> count(results) >= expected);
        assertEquals(expected, count(results));
        assertTrue(texts(row(results, 0)).contains("旅行目的: " + dest));

        // Typing on before the replies come back shows the last keyword's results alone.
        String other = unique("稻城");
        // other begins with the same prefix, so a reply for the partial keyword would also hold
        // dest's posts. A single result shows that the last keyword's reply is the one kept.
        seed(token, other, "");
        type(search, R.id.et_invitation_search_inputKeyWord, "稻");
        type(search, R.id.et_invitation_search_inputKeyWord, other);
        waitFor("the last keyword's results", () -> count(results) > 0 && texts(row(results, count(results) - 1)).contains("旅行目的: " + other));
        assertEquals(1, count(results));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded as on a device
    public void createInvitationWithPickersAndPhoto() throws Exception {
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = signIn("发起人");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.iv_fragment_go_with_addBtn));
        ActivityController<InitiateActivity> controller = open(main, InitiateActivity.class);
        InitiateActivity create = controller.get();
        // The empty form is refused at once, with the start-address toast and no request.
        click(create.findViewById(R.id.tv_initiate_createBtn));
        assertTrue(toastIs("请填写出发地"));

        String guide = unique("看樱花");
        type(create, R.id.et_initiate_startAddress, "上海");
        type(create, R.id.et_initiate_endAddress, "武汉");
        type(create, R.id.et_initiate_peopleNumberLimitInput, "4");
        type(create, R.id.et_initiate_budgetInput, "1500");
        type(create, R.id.et_initiate_guide, guide);
        // DatePicker months start at zero, so month 3 is April; the stored values are checked
        // below as 04-01 and 04-06.
        pick(create, R.id.tv_initiate_startTime, DatePicker.class, p -> p.updateDate(2030, 3, 1));
        pick(create, R.id.tv_initiate_endTime, DatePicker.class, p -> p.updateDate(2030, 3, 6));
        // Value 1 on the cost-way wheel is stored as the cost_way string checked below.
        pick(create, R.id.tv_initiate_costWayPicker, NumberPicker.class, p -> p.setValue(1));

        View photos = create.findViewById(R.id.rv_initiate_photos);
        File picture = failedPicks(create.getCacheDir(), file -> pickPhoto(create, file));
        // After both failed picks the grid still holds only the add tile, a count of 1.
        assertEquals(1, count(photos));
        // The next batch uploads and fills the grid.
        pickPhoto(create, picture);
        // A count of 2 is the add tile plus the uploaded photo.
        waitFor("photo uploaded", () -> count(photos) == 2);
        waitFor("photo shown", () -> shown(row(photos, 1).findViewById(R.id.iv_item_restroom_pic_content)));

        click(create.findViewById(R.id.tv_initiate_createBtn));
        waitFor("created", create::isFinishing);
        assertTrue(toastIs("计划发起成功"));
        // The unique guide text finds this invitation among those from other tests.
        int id = server.invitations.entrySet().stream().filter(o -> guide.equals(o.getValue().get("guide"))).findFirst().get().getKey();
        Map<String, Object> stored = server.invitations.get(id);
        // The people field typed as "4" is stored as the integer 4.
        assertEquals(List.of("上海", "04-01", "04-06", 4, "单位全包"), List.of(stored.get("start_address"),
                stored.get("start_time"), stored.get("end_time"), stored.get("people"), stored.get("cost_way")));
        String url = (String) stored.get("photos");
        String domain = UiUtils.getString(R.string.qiniu_images_domain);
        // The stored URL is the images domain plus a key the server received as an upload.
        assertTrue(url, url.startsWith(domain) && server.uploads.containsKey(url.substring(domain.length())));
        UserInvitationActivity d = launch(detail(id));
        // The banner's first child must show the uploaded picture on the detail screen.
        waitFor("photo in the banner", () -> shown(((ViewGroup) d.findViewById(R.id.cb_user_invitation_petIcon)).getChildAt(0)));

        // Destroying the form returns to MainActivity, whose feed must then show the new guide in
        // row 0.
        controller.pause().stop().destroy();
        View feed = main.findViewById(R.id.rv_fragment_go_with_content);
        waitFor("feed reloaded", () -> count(feed) > 0 && texts(row(feed, 0)).contains(guide));
    }

    @Test
    public void detailShowsInvitationAndThreadsComments() throws Exception {
        String guest = signIn("评论者");
        String owner = signIn("房主");
        // Two photo URLs, so the banner must hold two pictures.
        int id = seed(owner, unique("敦煌"), "http://images.example/a.jpg,http://images.example/b.jpg");
        post("partner", fields("order_id", id, "user_name", "小李", "phone", "138", "reason", "想去"), guest);
        // A top-level comment with pid 0, then five replies whose pid is its id cid, the largest
        // key in server.comments.
        post("comment", fields("order_id", id, "content", "带我一个", "pid", 0), guest);
        int cid = Collections.max(server.comments.keySet());
        for (int i = 1; i <= 5; i++) post("comment", fields("order_id", id, "content", "回复" + i, "pid", cid), guest);
        // The owner, not the commenter, views the detail screen.
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = owner;
        UserInvitationActivity d = launch(detail(id));
        waitFor("detail", () -> "房主".equals(text(d, R.id.tv_user_invitation_userName)));
        // The banner's second child has two children, one for each photo URL.
        assertEquals(2, ((ViewGroup) ((ViewGroup) d.findViewById(R.id.cb_user_invitation_petIcon)).getChildAt(1)).getChildCount());
        assertEquals(1, count(d.findViewById(R.id.rv_user_invitation_registeredContent)));
        View comments = d.findViewById(R.id.rv_user_invitation_commentContent);
        // Row 0 holds the top comment with its first and fifth replies, each shown as the
        // nickname, a colon and the content.
        assertTrue(texts(row(comments, 0)).containsAll(List.of("带我一个", "评论者: 回复1", "评论者: 回复5")));

        click(d.findViewById(R.id.tv_user_invitation_commentLabel));
        click(d.findViewById(R.id.tv_comment_releaseBtn));
        // An empty comment is refused at once.
        assertTrue(toastIs("请输入要评论内容"));
        type(d, R.id.et_comment_sendInput, "几号出发?");
        click(d.findViewById(R.id.tv_comment_releaseBtn));
        // The new top-level comment is listed first, so the earlier thread moves to row 1.
        waitFor("comment shown", () -> count(comments) == 2 && texts(row(comments, 0)).contains("几号出发?"));

        // The reply label on row 1 makes the next send a reply to that thread's comment, cid.
        click(row(comments, 1).findViewById(R.id.tv_all_comment_revertLabel));
        type(d, R.id.et_comment_sendInput, "欢迎");
        click(d.findViewById(R.id.tv_comment_releaseBtn));
        // The centre progress window closes once the reply request is handled.
        waitFor("reply sent", () -> !d.getCenterProgressWin().isShowing());
        assertTrue(server.comments.values().stream().anyMatch(c -> "欢迎".equals(c.get("content")) && c.get("pid").equals(cid)));

        // The sixth reply is on page 2, which "more" fetches; an empty page 3 hides the button.
        assertFalse(texts(row(comments, 1)).contains("房主: 欢迎"));
        // The owner's reply is the sixth reply, so the first tap on more fetches page 2.
        click(row(comments, 1).findViewById(R.id.tv_all_comment_lockMoreBtn));
        waitFor("more replies", () -> texts(row(comments, 1)).contains("房主: 欢迎"));
        click(row(comments, 1).findViewById(R.id.tv_all_comment_lockMoreBtn));
        waitFor("all replies", () -> row(comments, 1).findViewById(R.id.tv_all_comment_lockMoreBtn).getVisibility() != View.VISIBLE);
    }

    @Test
    public void ownerEditsThenDeletesInvitation() throws Exception {
        String owner = signIn("车主");
        // The post has one photo URL, which must survive an edit that picks no photos.
        int id = seed(owner, unique("喀什"), "http://images.example/c.jpg");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = owner;
        UserInvitationActivity d = launch(detail(id));
        waitFor("detail", () -> "车主".equals(text(d, R.id.tv_user_invitation_userName)));

        click(d.findViewById(R.id.iv_user_invitation_moreOptionBtn));
        click(d.findViewById(R.id.tv_invitation_dialog_editBtn));
        ActivityController<InitiateActivity> controller = open(d, InitiateActivity.class);
        InitiateActivity edit = controller.get();
        // In edit mode the submit button shows the edit label, and the form is filled from the
        // post.
        assertEquals("修改计划", text(edit, R.id.tv_initiate_createBtn));
        assertEquals("深圳", text(edit, R.id.et_initiate_startAddress));
        type(edit, R.id.et_initiate_guide, "改成自驾");
        click(edit.findViewById(R.id.tv_initiate_createBtn));
        waitFor("edited", edit::isFinishing);
        assertTrue(toastIs("修改成功"));
        // The guide changes on the server while the photos stay the same.
        assertEquals("改成自驾", server.invitations.get(id).get("guide"));
        assertEquals("http://images.example/c.jpg", server.invitations.get(id).get("photos"));
        // Destroying the form returns to the detail screen, which must reload and show the new
        // intro.
        controller.pause().stop().destroy();
        waitFor("detail reloaded", () -> "改成自驾".equals(text(d, R.id.tv_user_invitation_intro)));

        click(d.findViewById(R.id.iv_user_invitation_moreOptionBtn));
        // In the detail's options dialog this button deletes the post.
        click(d.findViewById(R.id.tv_invitation_dialog_cancelBtn));
        waitFor("deleted", d::isFinishing);
        assertTrue(toastIs("帖子删除成功"));
        // The post is gone from the server after the success toast.
        assertFalse(server.invitations.containsKey(id));
    }

    @Test
    public void signUpFromDetailStoresPartner() throws Exception {
        int id = seed(signIn("团长"), unique("西藏"), "");
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = signIn("报名者");
        UserInvitationActivity d = launch(detail(id));
        // The partner count starts at 0.
        waitFor("detail", () -> "0".equals(text(d, R.id.tv_user_invitation_goWithNumber)));
        click(d.findViewById(R.id.tv_user_invitation_goWithBtn));
        ActivityController<GoWithItActivity> controller = open(d, GoWithItActivity.class);
        GoWithItActivity signUp = controller.get();
        type(signUp, R.id.et_goWithIt_name, "小王");
        type(signUp, R.id.et_goWithIt_contactMethod, "13800000000");
        click(signUp.findViewById(R.id.tv_initiate_signUpBtn));
        // With name and contact filled but no reason, the form is refused at once.
        assertTrue(toastIs("请输入您要加入的理由"));
        type(signUp, R.id.et_goWithIt_causeInput, "会开车");
        click(signUp.findViewById(R.id.tv_initiate_signUpBtn));
        waitFor("signed up", signUp::isFinishing);
        assertTrue(toastIs("报名成功"));
        // The server stores the partner under the post's id with the name, phone and reason as
        // typed.
        assertTrue(server.partners.stream().anyMatch(p -> p.get("order_id").equals(id) && "小王".equals(p.get("user_name"))
                && "13800000000".equals(p.get("phone")) && "会开车".equals(p.get("reason"))));
        // Closing the sign-up screen must make the detail screen reload, so the count becomes 1.
        controller.pause().stop().destroy();
        waitFor("detail reloaded", () -> "1".equals(text(d, R.id.tv_user_invitation_goWithNumber)));
    }

    @Test
    public void friendsScreenListsPartnersFromDetail() throws Exception {
        String owner = signIn("召集人");
        int id = seed(owner, unique("青海"), "");
        // Two different users sign up, so the owner sees two partners.
        post("partner", fields("order_id", id, "user_name", "阿强", "phone", "139", "reason", "摄影"), signIn("甲"));
        post("partner", fields("order_id", id, "user_name", "阿美", "phone", "137", "reason", "徒步"), signIn("乙"));
        CommonUtils.LAST_LOGIN_TOKEN_CONTENT = owner;
        UserInvitationActivity d = launch(detail(id));
        waitFor("detail", () -> "2".equals(text(d, R.id.tv_user_invitation_goWithNumber)));
        click(d.findViewById(R.id.tv_user_invitation_lockAtFriends));
        LockAtFriendsActivity friends = follow(d, LockAtFriendsActivity.class);
        // The friends screen shows the same count as the detail screen.
        assertEquals("2", text(friends, R.id.tv_lockAtFriends_goWithNumber));
        View list = friends.findViewById(R.id.rv_lockAtFriends_friendDetailInfo);
        // Rows follow sign-up order, each showing the name, phone and reason.
        assertTrue(texts(row(list, 0)).containsAll(List.of("阿强", "139", "摄影")));
        assertTrue(texts(row(list, 1)).containsAll(List.of("阿美", "137", "徒步")));
    }
}
