package com.galvovex.hegang.topicPlus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;

import com.galvovex.hegang.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Proxy;

/** Shared by the topic and ask bar tests: a signed-in user, and the texts a screen shows. */
public final class TopicTesting {
    private TopicTesting() {
    }

    /** The theme the start-up leaves in ThemeData (site config's theme colour). */
    public static void started() {
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#E53935";
        theme.themeGray = 0;
    }

    /** Signs in the data's test user (uid 1, phone bound), as the login screen leaves it (with its sticky AccountEvent). */
    public static void login() {
        ReaderApplication app = ReaderApplication.getInstace();
        CacheManager.get(app).put("login", "{\"uid\":1,\"nickName\":\"测试用户\",\"mobile\":\"13800000000\",\"uType\":1}");
        app.isLogins = true;
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(new SessionInfo.AccountEvent(Account.objectFromData(CacheManager.get(app).getAsString("login"))));
    }

    /** Row i of a list as the list shows it (header rows skipped). */
    public static View row(ListView list, int i) {
        ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        return a.getView(i, null, list);
    }

    /** Whether some row of a list, header rows included, shows s (rows as the list makes them). */
    public static boolean rowShows(ListView list, String s) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (shows(list.getAdapter().getView(i, null, list), s)) return true;
        return false;
    }

    /** The view of the given id in a list's rows, header rows included (where a screen puts its head). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inRows(ListView list, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list).findViewById(id);
            if (v != null) return (T) v;
        }
        throw new AssertionError("no such view in the rows");
    }

    /** Whether some row of a RecyclerView's adapter shows every one of the texts (rows as the list makes them). */
    @SuppressWarnings("unchecked")
    public static boolean rvShows(RecyclerView list, String... all) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (java.util.Arrays.stream(all).allMatch(s -> shows(h.itemView, s))) return true;
        }
        return false;
    }

    /** The row at an adapter position of a RecyclerView, scrolled to and laid out as on a phone's screen. */
    public static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Row count of a list (header and footer rows not counted). */
    public static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A view for a presenter: records the last arguments of each method called, by method name. */
    @SuppressWarnings("unchecked")
    public static <T> T view(Class<T> type, Map<String, Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** The texts of the shown TextViews under root, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the shown text view under root whose text is s (a dialog's button, a tab). */
    public static void click(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), s);
    }

    /** A picture on the device, as the album hands it back: the data's picture copied to the app's files. */
    public static String picture(StubServer server, String name) throws IOException {
        return picture(server, "topic/picture.png", name);
    }

    /** The same from a given picture of the data (topic/picture.png is 64 px wide, detail/picture.png 48). */
    public static String picture(StubServer server, String data, String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), server.dataBytes(data));
        return f.getAbsolutePath();
    }

    /** Eight pictures on the device, 64 and 48 px wide by turns. */
    public static ArrayList<String> pictures(StubServer server) throws IOException {
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < 8; i++) pictures.add(picture(server, i % 2 == 0 ? "topic/picture.png" : "detail/picture.png", "p" + i + ".png"));
        return pictures;
    }

    /** Asserts that the pictures a request sent ({"pics":[{"url":..}..]}) are served 64 and 48 px wide by turns, as pictures(server) made them. */
    public static void assertSentInTurns(StubServer.Request request) throws IOException {
        String pics = request.params.values().stream().filter(v -> v.startsWith("{\"pics\"")).findFirst().get();
        JsonArray sent = JsonParser.parseString(pics).getAsJsonObject().getAsJsonArray("pics");
        Assert.assertEquals(8, sent.size());
        for (int i = 0; i < 8; i++)
            Assert.assertEquals(i % 2 == 0 ? 64 : 48, TestSupport.served(sent.get(i).getAsJsonObject().get("url").getAsString()).getWidth());
    }

    /** Waits (TestSupport.idleUntil) until root shows every text; a timeout names the texts shown. */
    public static void awaitShows(View root, String... all) {
        try {
            TestSupport.idleUntil(() -> { for (String s : all) if (!shows(root, s)) return false; return true; });
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(root), e);
        }
    }

    /** Whether some shown text under root contains s. */
    public static boolean shows(View root, String s) {
        for (String t : texts(root)) if (t.contains(s)) return true;
        return false;
    }
}
