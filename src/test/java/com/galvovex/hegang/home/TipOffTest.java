/*
 * Robolectric tests of the tip-off screen and the reply list. Each test drives BaoLiaoActivity or
 * MySourceReplyListActivity against the stub server from the HomeTesting.Server rule, then reads
 * back what the app sent through the server's recorded requests for an endpoint name. open waits
 * for the screen's getTipOffMsg request so the upload settings are in place; fill then types into
 * the form and taps commit. When pictures are attached, pick runs between the two: it drives the
 * gallery popup and feeds a result intent back to the screen. Picture checks compare the widths
 * served at the posted URLs with the known source images, and failure checks watch the latest
 * toast or the uploader's error callback.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.activity.BaoLiaoActivity;
import com.galvovex.hegang.core.aliyun.ResumableUploader;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.MySourceReplyListActivity;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A tip-off filled in on the tip-off screen reaches the server, its pictures stored where its URLs point; a form
 * without a phone is refused; my tip-offs' replies. */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {
    /**
     * The rule supplies the stub server each test talks to; every assertion about what the app
     * sent goes through rule.server.requests(endpoint).
     */
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    /**
     * For tests that need only one submission: it opens a fresh screen and fills it, so each call
     * starts its own activity.
     */
    private View fill(String phone) {
        return fill(open(), phone);
    }

    /** The tip-off screen, once it has its upload settings. */
    private BaoLiaoActivity open() {
        // Counting before launch, rather than waiting for a non-empty list, lets open be called
        // several times in one test: the second call in the picture test still waits for its own
        // getTipOffMsg request, not the first screen's.
        int asked = rule.server.requests("getTipOffMsg").size();
        BaoLiaoActivity activity = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        // This wait keeps fill from committing before the screen has fetched its upload settings.
        idleUntil(() -> rule.server.requests("getTipOffMsg").size() > asked);
        return activity;
    }

    /**
     * Fills each field with fixed values, varying only the phone, then ticks the agreement box and
     * taps commit. It returns the form container so callers can reach its resources. The second
     * topic radio button is the one whose topic string tipOffReachesTheServer expects in the post.
     */
    private View fill(BaoLiaoActivity activity, String phone) {
        View form = activity.findViewById(R.id.fl_baoliao_container);
        ((RadioButton) form.findViewById(R.id.radio_btn02_bl)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText("路口积水");
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("读者");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText(phone);
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // The click must be the last step, because content, name, phone and agreement have to be
        // set before commit checks the form.
        form.findViewById(R.id.btn_commit_bl).performClick();
        return form;
    }

    /**
     * Checks the JSON body of the first tipOffDy request field by field against the values fill
     * typed.
     */
    @Test
    public void tipOffReachesTheServer() {
        fill("13800000000");
        idleUntil(() -> !rule.server.requests("tipOffDy").isEmpty());
        JsonObject post = JsonParser.parseString(rule.server.requests("tipOffDy").get(0).bodyText()).getAsJsonObject();
        assertEquals("投诉", post.get("topic").getAsString());
        assertEquals("路口积水", post.get("content").getAsString());
        assertEquals("13800000000", post.get("phone").getAsString());
    }

    /**
     * Two tip-offs, each with one picture from a different source image. urls collects the first
     * pics entry of each post, and urls.size() doubles as the index of the current pass.
     */
    @Test
    public void tipOffPicturesAreServedFromTheirUrls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> urls = new ArrayList<>();
        for (String picture : new String[]{"topic/picture.png", "detail/picture.png"}) {   // two tip-offs, a picture each
            BaoLiaoActivity activity = open();
            // The gallery URI ends in urls.size(), 0 and then 1, so the two picks are distinct and
            // each is registered to its own image stream.
            Uri picked = Uri.parse("content://media/external/images/media/" + urls.size());   // as the platform gallery answers
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(rule.server.dataBytes(picture)));
            pick(activity, new Intent().setData(picked));
            fill(activity, "13800000000");
            // Waiting for a count of urls.size()+1 (1 on the first pass, 2 on the second) makes
            // each pass wait for its own post, not the earlier one.
            idleUntil(() -> rule.server.requests("tipOffDy").size() == urls.size() + 1);
            JsonObject post = JsonParser.parseString(rule.server.requests("tipOffDy").get(urls.size()).bodyText()).getAsJsonObject();
            // attachment is itself a JSON string inside the body, so it is parsed a second time to
            // reach the pics array.
            urls.add(JsonParser.parseString(post.get("attachment").getAsString()).getAsJsonObject().getAsJsonArray("pics").get(0).getAsString());
        }
        // 64 and 48 are the widths of the two source images. If the second upload had replaced the
        // first under the same address, the first URL would serve a 48-wide picture and this check
        // would fail.
        assertEquals(urls.get(0), 64, TestSupport.served(urls.get(0)).getWidth());   // the first kept beside the second
        assertEquals(urls.get(1), 48, TestSupport.served(urls.get(1)).getWidth());
    }

    /** Nine pictures, uploaded five at a time, are all posted with the tip-off and stored. */
    @Test
    public void tipOffPostsAllNinePictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nine copies of the same 64-wide image are written as separate files p0 to p8; the
        // ClipData starts with p0 and the loop adds p1 through p8, giving nine items.
        ClipData nine = ClipData.newRawUri("", Uri.fromFile(picture("topic/picture.png", "p0.png")));
        for (int i = 1; i < 9; i++) nine.addItem(new ClipData.Item(Uri.fromFile(picture("topic/picture.png", "p" + i + ".png"))));
        Intent picked = new Intent();
        picked.setClipData(nine);
        BaoLiaoActivity activity = open();
        pick(activity, picked);
        fill(activity, "13800000000");
        idleUntil(() -> !rule.server.requests("tipOffDy").isEmpty());
        JsonObject post = JsonParser.parseString(rule.server.requests("tipOffDy").get(0).bodyText()).getAsJsonObject();
        List<String> urls = new ArrayList<>();
        JsonParser.parseString(post.get("attachment").getAsString()).getAsJsonObject().getAsJsonArray("pics").forEach(u -> urls.add(u.getAsString()));
        // Putting the URLs in a set proves there are nine distinct addresses; because every source
        // is identical, a repeated URL would mean two pictures shared one stored object.
        assertEquals(9, new java.util.HashSet<>(urls).size());
        // Every URL must serve the 64-wide source, so none of the nine was posted without being
        // stored.
        for (String url : urls) assertEquals(url, 64, TestSupport.served(url).getWidth());
    }

    /** A video whose upload fails (its file gone before it is sent) is reported to the uploader's caller. */
    @Test
    public void failedVideoUploadReachesTheCaller() {
        // The uploader is built directly from the upload section of home/site.json (endpoint, key
        // pair and bucket), without going through the tip-off screen.
        JsonObject upload = rule.server.data("home/site.json").getAsJsonObject().getAsJsonObject("upload");
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), upload.get("endpoint").getAsString(),
                new OSSPlainTextAKSKCredentialProvider(upload.get("accessKeyId").getAsString(), upload.get("accessKeySecret").getAsString()));
        // gone.mp4 is never written, so the upload has no file to read.
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.mp4");
        AtomicReference<String> failure = new AtomicReference<>();
        // Only onError stores anything, and the wait below ends only once it has been called with
        // a non-null message.
        new ResumableUploader(oss, upload.get("bucket").getAsString(), "tipoff/gone.mp4", gone.getPath())
                .upload("", new ObjectMetadata(), 0, ".mp4", null, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onError(String error) {
                        failure.set(error);
                    }

                    @Override
                    public void onStart() {
                    }
                });
        idleUntil(() -> failure.get() != null);
    }

    /** A tip-off the server refuses (an HTTP error) or answers with no JSON is told to the user as failed. */
    @Test
    public void refusedTipOffIsReported() throws Exception {
        // The expected text comes from the app's own upload_fail resource, so the check follows
        // the string resource rather than a copied literal.
        String failed = RuntimeEnvironment.getApplication().getString(R.string.upload_fail);
        BaoLiaoActivity activity = open();
        // The route is swapped after open, so getTipOffMsg still gets its normal answer and only
        // the submission meets the not-found reply.
        answer("tipOffDy", r -> StubServer.NOT_FOUND);
        fill(activity, "13800000000");
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record stops the second wait from being met by the first failure's
        // toast.
        ShadowToast.reset();
        // The second case answers with an empty body, which is the reply with no JSON.
        answer("tipOffDy", r -> "");
        TestSupport.spaceTaps();
        fill(activity, "13800000000");
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The server answers the endpoint with the route instead of its own. */
    @SuppressWarnings("unchecked")
    private void answer(String endpoint, StubServer.Route route) throws Exception {
        // routes is a private map on StubServer reached by reflection; a put replaces the
        // endpoint's handler on this server instance, so later requests to that endpoint get the
        // given route.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, StubServer.Route>) routes.get(rule.server)).put(endpoint, route);
    }

    /** A picture of the server's data as a file of the app's. */
    private File picture(String data, String name) throws Exception {
        // The file goes to the app's files directory under the given name; reusing a name would
        // overwrite an earlier file, which is why callers pass distinct names.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), rule.server.dataBytes(data));
        return f;
    }

    /** Picks from the gallery on the tip-off screen: the picker answers with the given result. */
    private void pick(BaoLiaoActivity activity, Intent result) {
        ((GridView) activity.findViewById(R.id.grideview_images_bl)).performItemClick(null, 0, 0);
        // The popup opened by the grid click holds the button that starts the picker activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        // The started intent is answered with RESULT_OK and the given data, so a single Uri
        // (setData) and many (ClipData) go through the same path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, result);
        TestSupport.spaceTaps();
    }

    /**
     * An empty phone must stop the submission in the app: the toast shows the phone-required
     * string and no tipOffDy request is made.
     */
    @Test
    public void tipOffWithoutPhoneIsRefused() {
        View form = fill("");
        assertEquals(form.getResources().getString(R.string.baoliao_mobile_tijiao), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("tipOffDy").isEmpty());
    }

    @Test
    public void myTipOffsShowTheirReplies() {
        // Signs in first so the reply list has a user to ask for.
        TopicTesting.login();
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class).setup().get();
        // Opening the list must also send removeInteractionStatus for the signed-in user, uid 1,
        // checked after the reply text appears.
        idleUntil(() -> TopicTesting.shows(mine.getWindow().getDecorView(), "已转交相关部门处理"));
        idleUntil(() -> !rule.server.requests("removeInteractionStatus").isEmpty());
        assertEquals("1", rule.server.requests("removeInteractionStatus").get(0).get("uid"));
    }

    /** My tip-offs with no app token to be had: the spinner gives way to the error view (tapped to retry). */
    @Test
    public void myTipOffsWithoutTokenShowTheError() {
        // Both the cached token and the server are removed, so the list can get a token neither
        // from the cache nor by asking.
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("app_token");
        rule.server.stop();
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class).setup().get();
        idleUntil(() -> mine.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        // The spinner must be GONE, not merely covered by the error view.
        assertEquals(View.GONE, mine.findViewById(R.id.avloadingProgressBar).getVisibility());
    }
}
