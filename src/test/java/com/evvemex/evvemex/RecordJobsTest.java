/*
 * Drives the home list, the type-in screen, the invoice folder search and the invoice detail
 * screen under Robolectric, checking what the screens show and what the backend holds afterwards.
 * Each test seeds records through the shared backend with addRecord. It signs in and launches
 * MainActivity through openHome, then polls with waitUntil until the list adapter reaches an
 * expected count before reading rows bound by rows(). Some tests swap Constant.Token or the OkHttp
 * client so that a request is refused or fails, then check how the screen reacts.
 */
package com.evvemex.evvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.evvemex.evvemex.activitys.InvoiceActivity;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.TypeInActivity;
import com.evvemex.evvemex.activitys.WxLoginActivity;
import com.evvemex.evvemex.fragment.HomeFragment2;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Jobs 6, 8, 9, 10 and 11: the home list, typing an invoice in, the invoice folder search, the
 * invoice detail and deleting, from the app's start against the backend stand-in.
 */
public class RecordJobsTest extends AppTestBase {

    /**
     * Every seeded record gets the same type, money and buyer, and its code is "0440" followed by
     * number, so number "D-9" gives code "0440D-9", which the detail test expects. The result is
     * whatever id backend.createRecord returns.
     */
    private int addRecord(String openid, String sell, String number, String day) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", "增值税普通发票");
        fields.put("code", "0440" + number);
        fields.put("number", number);
        fields.put("day", day);
        fields.put("money", "100.00");
        fields.put("buy", "买方公司");
        fields.put("sell", sell);
        return backend.createRecord(openid, fields);
    }

    /**
     * Keeps the backend's own order, so tests index into the result by creation order, as with
     * get(25) and get(0).
     */
    private static List<Map<String, String>> records(String openid) {
        List<Map<String, String>> records = new ArrayList<>();
        for (Map<String, String> record : backend.records()) {
            // The openid value is dereferenced directly, so a backend record without an openid
            // entry makes this throw.
            if (record.get("openid").equals(openid)) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * The list's rows (header aside), each bound as the list binds it.
     */
    private static List<BaseViewHolder> rows(RecyclerView list) {
        List<BaseViewHolder> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Starts at 1 because position 0 is the header, so index 0 of the result is adapter
        // position 1. Each row is bound into a freshly created holder, so reading it does not
        // depend on which rows the RecyclerView has laid out.
        for (int position = 1; position < adapter.getItemCount(); position++) {
            BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            rows.add(holder);
        }
        return rows;
    }

    /**
     * The cast requires id to name a TextView inside the row's layout.
     */
    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    /**
     * The same openid is passed as both sign-in arguments, and the launched main screen loads the
     * list for that user.
     */
    private MainActivity openHome(String openid) {
        signIn(openid, openid);
        return launch(MainActivity.class);
    }

    /**
     * The invoice folder tab's view.
     */
    private static View folderView(MainActivity main) {
        // Returns null when the folder tab's fragment has not been created yet, so callers click
        // that tab before calling this.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment2) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * month is zero-based, as DatePicker.updateDate takes it, so (2026, 2, 5) is shown as
     * 2026-03-05. The click must open a dialog that holds a DatePicker and a button with the
     * confirm text.
     */
    private static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker datePicker = (DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class);
        datePicker.updateDate(year, month, day);
        clickText(picker.getWindow().getDecorView(), "确定");
    }

    /**
     * Searches depth-first, root included, and returns the first view that is an instance of type,
     * or null when none matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks every TextView under root whose text matches exactly, not just the first one, because
     * the search continues through siblings after a match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void homeListPagesTwelveAtATimeRefreshesAndOpensRows() {
        // 14 records with days 2026-01-11 to 2026-01-24. The last one added, NO14, is expected to
        // be the top row.
        for (int i = 1; i <= 14; i++) {
            addRecord("openid-home", "卖方" + i, "NO" + i, "2026-01-" + (10 + i));
        }
        // This record belongs to another user and must not be counted. 13 below is the header plus
        // a first page of 12.
        addRecord("openid-other", "别人的", "NOX", "2026-01-01");
        MainActivity main = openHome("openid-home");
        RecyclerView list = recycler(main.findViewById(R.id.pull_recyclerview));
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        BaseViewHolder first = rows(list).get(0);
        assertEquals("开票单位：卖方14", text(first, R.id.tv_sell));
        assertEquals("￥100.00", text(first, R.id.tv_money));
        assertEquals("发票号码：NO14", text(first, R.id.tv_number));
        assertEquals("录入日期：2026-01-24", text(first, R.id.tv_day));
        assertTrue(main.findViewById(R.id.banner).isShown());

        // the last row shows: the next page is appended after the 1.5 s delay, then load-more stops
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Page 1 holds NO14 down to NO3, so page 2 brings only NO2 and NO1: header plus 14 gives
        // 15.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        for (int i = 16; i <= 27; i++) {
            addRecord("openid-home", "卖方" + i, "NO" + i, "2026-01-01");
        }
        // These 12 new records are never requested when the last row shows again, and the
        // unchanged count of 15 is how the test proves load-more has stopped.
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(15, list.getAdapter().getItemCount());

        // a refresh message reloads page 1
        addRecord("openid-home", "新卖方", "NO28", "2026-02-01");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evvemex.evvemex.eventbus.EventMessage());
        // There are now 27 records, so the reloaded page 1 gives 13 items again, with the newest
        // record NO28 on top.
        waitUntil(() -> list.getAdapter().getItemCount() == 13 && text(rows(list).get(0), R.id.tv_sell).equals("开票单位：新卖方"));

        rows(list).get(1).getView(R.id.ll_item).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), detail.getComponent().getClassName());
        // The second row is expected to be NO27. In creation order the indexes are NO1–NO14 at
        // 0–13, NO16–NO27 at 14–25 and NO28 at 26, so index 25 is NO27.
        assertEquals(records("openid-home").get(25).get("id"), detail.getStringExtra("id"));
    }

    /**
     * Shows the list's last row, so the next page is asked for after the 1.5 s delay.
     */
    private static void showLastRow(RecyclerView list) {
        // Scrolls to the top and idles first, so the jump to the last position is a new scroll
        // even when the last row was already shown before.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The count includes the header, so count - 1 is the last row's position.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgainOnHomeAndInFolder() {
        // 26 records fill exactly two pages of 12 with 2 left over. After page 2 the list holds
        // the header plus 24, which is 25.
        for (int i = 1; i <= 26; i++) {
            addRecord("openid-retry", "卖方" + i, "R" + i, "2026-01-01");
        }
        // the first request for page 2 on each list times out
        boolean[] failing = {true};
        // Only the first form request whose page field is "2" fails while the flag is set, and the
        // interceptor clears the flag as it throws. Requests without a form body go straight
        // through.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            FormBody form = chain.request().body() instanceof FormBody ? (FormBody) chain.request().body() : null;
            for (int i = 0; form != null && i < form.size(); i++) {
                if (failing[0] && form.name(i).equals("page") && form.value(i).equals("2")) {
                    failing[0] = false;
                    throw new IOException("timeout");
                }
            }
            return chain.proceed(chain.request());
        }).build());
        MainActivity main = openHome("openid-retry");
        failedPageTwoIsAskedAgain(recycler(main.findViewById(R.id.pull_recyclerview)), failing);
        click(main, R.id.ll_zixun);
        // The same flag is reused for the folder list. The helper sets it again because the home
        // list's failure has already cleared it.
        failedPageTwoIsAskedAgain(recycler(folderView(main)), failing);
    }

    private void failedPageTwoIsAskedAgain(RecyclerView list, boolean[] failing) {
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Arms the failure only after page 1 has loaded, so it hits this list's first page-2
        // request.
        failing[0] = true;
        showLastRow(list);
        // Waits until the interceptor has thrown and no call is still running, so the failure has
        // been handled before the count is checked.
        waitUntil(() -> !failing[0] && client.dispatcher().runningCallsCount() == 0);
        assertEquals(13, list.getAdapter().getItemCount());
        showLastRow(list);
        // If the list had moved on to page 3 it would get only R2 and R1. Row 12 being R14, the
        // first record of page 2 (page 1 is R26 to R15), proves that page 2 was asked for again.
        waitUntil(() -> list.getAdapter().getItemCount() > 13);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("发票号码：R14", text(rows(list).get(12), R.id.tv_number));
    }

    @Test
    public void homeListWithRefusedTokenOpensLogin() {
        signIn("openid-refused", "R");
        // Stores a token the server does not know, so the list request is refused.
        com.evvemex.evvemex.utils.SharedUtils.put("token", "unknown");
        launch(MainActivity.class);
        opened(WxLoginActivity.class);
    }

    @Test
    public void typeInChecksFieldsInOrderThenCreatesRecordAndRefreshesList() {
        MainActivity main = openHome("openid-typein");
        RecyclerView list = recycler(main.findViewById(R.id.pull_recyclerview));
        // Waits until the first load has finished, so the later count of 2 can only come from the
        // refresh after the record is created.
        waitUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.pull_recyclerview)).isRefreshing());
        click(main, R.id.ll_type_in);
        TypeInActivity typeIn = next(TypeInActivity.class);

        // Each entry holds the toast expected for the first empty field, then the field's id name
        // and the value to type into it. Submitting after each fill moves the check on to the next
        // field. A null id marks the date, which is set through the picker instead.
        String[][] steps = {{"请输入发票代码", "et_fapiaodaima", "044001"}, {"请输入发票号码", "et_fapiaohaoma", "NO-77"},
                {"请选择开票日期", null, null}, {"请输入发票金额", "et_price", "88.50"},
                {"请输入公司名", "et_company_name", "买方甲"}, {"请输入销售方公司名", "et_company_name_two", "卖方乙"}};
        for (String[] step : steps) {
            click(typeIn, R.id.tv_input);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] == null) {
                pickDate(typeIn.findViewById(R.id.tv_selectTime), 2026, 2, 5);
                assertEquals("2026-03-05", ((TextView) typeIn.findViewById(R.id.tv_time)).getText().toString());
            } else {
                ((EditText) typeIn.findViewById(typeIn.getResources().getIdentifier(step[1], "id", typeIn.getPackageName()))).setText(step[2]);
            }
        }
        click(typeIn, R.id.tv_select1);
        Dialog types = ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.wv_types)).setValue(0);
        types.findViewById(R.id.rl_confirm).performClick();
        assertFalse(types.isShowing());
        assertEquals("增值税专用发票", ((TextView) typeIn.findViewById(R.id.tv_type)).getText().toString());

        // a refusal keeps the screen open with the server's message
        String token = Constant.Token;
        // Keeps the real token so it can be restored, then sets an unknown one so the create
        // request is refused with the server's message.
        Constant.Token = "unknown";
        click(typeIn, R.id.tv_input);
        waitUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(typeIn.isFinishing());

        Constant.Token = token;
        // The same filled-in form is submitted again with the restored token, and this time it
        // succeeds and the screen finishes.
        click(typeIn, R.id.tv_input);
        waitUntil(typeIn::isFinishing);
        Map<String, String> stored = records("openid-typein").get(0);
        assertEquals("增值税专用发票", stored.get("type"));
        assertEquals("044001", stored.get("code"));
        assertEquals("NO-77", stored.get("number"));
        assertEquals("2026-03-05", stored.get("day"));
        assertEquals("88.50", stored.get("money"));
        assertEquals("买方甲", stored.get("buy"));
        assertEquals("卖方乙", stored.get("sell"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // 2 is the header plus the one new record, which proves the list was refreshed after the
        // record was created.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("开票单位：卖方乙", text(rows(list).get(0), R.id.tv_sell));
    }

    @Test
    public void invoiceFolderFiltersByKeywordAndDates() {
        // Only F2 matches both the keyword typed below and the range 2026-02-01 to 2026-02-15. F3
        // has the keyword but its day, 02-20, falls after the end date.
        addRecord("openid-folder", "北京餐饮", "F1", "2026-01-05");
        addRecord("openid-folder", "北京酒店", "F2", "2026-02-10");
        addRecord("openid-folder", "上海酒店", "F3", "2026-02-20");
        MainActivity main = openHome("openid-folder");
        click(main, R.id.ll_zixun);
        View folder = folderView(main);
        assertEquals("发票夹", ((TextView) folder.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.GONE, folder.findViewById(R.id.rl_finish).getVisibility());
        TextView end = folder.findViewById(R.id.tv_endTime);
        // The end date defaults to today in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), end.getText().toString());
        RecyclerView list = recycler(folder);
        // Unfiltered, the list shows the header plus all 3 records.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        ((EditText) folder.findViewById(R.id.et_selete)).setText("酒店");
        pickDate(folder.findViewById(R.id.tv_startTime), 2026, 1, 1);
        pickDate(end, 2026, 1, 15);
        assertEquals("2026-02-01", ((TextView) folder.findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals("2026-02-15", end.getText().toString());
        folder.findViewById(R.id.tv_select).performClick();
        // Pressing search applies the keyword and both dates together, leaving the header and F2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("开票单位：北京酒店", text(rows(list).get(0), R.id.tv_sell));
    }

    @Test
    public void invoiceDetailShowsRecordAndDeleteAsksFirst() {
        // The id is kept so a second detail screen can be opened on the same record later.
        int id = addRecord("openid-detail", "卖方丙", "D-9", "2026-04-01");
        MainActivity main = openHome("openid-detail");
        RecyclerView list = recycler(main.findViewById(R.id.pull_recyclerview));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        rows(list).get(0).getView(R.id.ll_item).performClick();
        InvoiceActivity invoice = next(InvoiceActivity.class);
        TextView number = invoice.findViewById(R.id.tv_number);
        waitUntil(() -> "D-9".equals(number.getText().toString()));
        // The first ten texts of the window, in layout order. The code field shows "0440D-9",
        // built by addRecord.
        assertEquals("[返回, 发票详情, 增值税普通发票, 增值税普通发票, 卖方丙, 买方公司, 100.00, 2026-04-01, 0440D-9, D-9]",
                texts(invoice.findViewById(R.id.ll_img).getRootView()).subList(0, 10).toString());

        click(invoice, R.id.tv_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此发票？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The left button cancels: the dialog closes and the record stays.
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, records("openid-detail").size());

        // a second screen on the same record, whose delete comes too late
        InvoiceActivity late = start(InvoiceActivity.class, new Intent().putExtra("id", String.valueOf(id)));
        click(invoice, R.id.tv_delete);
        // The right button confirms: the screen finishes, the backend is emptied and the home list
        // refreshes to the header only.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(invoice::isFinishing);
        assertTrue(records("openid-detail").isEmpty());
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Deleting a record that is already gone must show the server's not-found toast and leave
        // the screen open.
        click(late, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "发票不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(late.isFinishing());
    }

    @Test
    public void invoiceDetailWithRefusedTokenOpensLogin() {
        launch(WxLoginActivity.class);
        // With an unknown token the detail request is refused, which must lead back to the login
        // screen.
        Constant.Token = "unknown";
        start(InvoiceActivity.class, new Intent().putExtra("id", "1"));
        opened(WxLoginActivity.class);
    }
}
