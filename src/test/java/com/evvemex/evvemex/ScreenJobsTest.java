/*
 * Checks the main tab bar, exiting with back, sharing through the WeChat SDK, and the contact,
 * about and result screens under Robolectric. Sharing tests call recordWeChat after the screen is
 * up. It replaces MyStatus.api with a dynamic proxy, so sendReq calls are collected in sent while
 * every other call goes to the handle held at that moment. Tests then read the collected requests
 * by index. Tab tests compare drawable resource ids and text colours, and count the BaseFragment
 * instances the fragment manager holds.
 */
package com.evvemex.evvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvemex.evvemex.activitys.AboutUsActivity;
import com.evvemex.evvemex.activitys.ContactActivity;
import com.evvemex.evvemex.activitys.InvoiceActivity;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.Result_Activity;
import com.evvemex.evvemex.activitys.ShareActivity;
import com.evvemex.evvemex.enums.TabbarEnum;
import com.evvemex.evvemex.base.BaseFragment;
import com.evvemex.evvemex.base.MyApplication;
import com.evvemex.evvemex.fragment.HomeFragment1;
import com.evvemex.evvemex.fragment.HomeFragment2;
import com.evvemex.evvemex.fragment.HomeFragment3;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.httputils.MyStatus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs 3, 12, 15, 17, 18 and 21: the main tabs, sharing an invoice image and the app, contact,
 * about and the result screen.
 */
public class ScreenJobsTest extends AppTestBase {

    /** what the app sent to WeChat */
    private final List<BaseReq> sent = new ArrayList<>();

    /**
     * Plays the WeChat app's side of the SDK handle the screen made: records what is sent.
     */
    private void recordWeChat() {
        // Captures the current handle first so that calls other than sendReq still reach it by
        // reflection. sendReq itself returns true without forwarding, so nothing leaves the test.
        IWXAPI real = MyStatus.api;
        MyStatus.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                // Takes the same lock the tests use when polling sent, since the share can send
                // from a thread other than the test's.
                synchronized (sent) {
                    sent.add((BaseReq) args[0]);
                }
                return true;
            }
            return method.invoke(real, args);
        });
    }

    private static int color(TextView view) {
        return view.getCurrentTextColor();
    }

    private static int icon(MainActivity main, int id) {
        // Compares the drawable's source resource id through its Robolectric shadow, because an
        // ImageView does not expose which resource it was given.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The tab fragments the screen holds (Glide's own fragments aside).
     */
    private static List<Fragment> tabFragments(MainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    @Test
    public void tabsShowTheirFragmentHighlightTheTabAndAreRemembered() {
        signIn("openid-tabs", "T");
        MainActivity main = launch(MainActivity.class);
        int appColor = main.getResources().getColor(R.color.app_color);
        int black = main.getResources().getColor(R.color.black);
        assertEquals(R.mipmap.icon_home1_ture, icon(main, R.id.iv_homepage));

        click(main, R.id.ll_zixun);
        assertEquals(R.mipmap.icon_add_true, icon(main, R.id.iv_message));
        assertEquals(R.mipmap.icon_home1_false, icon(main, R.id.iv_homepage));
        assertEquals(appColor, color(main.findViewById(R.id.tv_message)));
        assertEquals(black, color(main.findViewById(R.id.tv_home)));
        click(main, R.id.ll_wode);
        assertEquals(R.mipmap.iv_personal_true, icon(main, R.id.iv_personal));
        assertEquals(R.mipmap.icon_add_false, icon(main, R.id.iv_message));
        click(main, R.id.ll_home);
        // each tab's fragment is created once, then shown or hidden
        Map<Class<?>, Fragment> fragments = new HashMap<>();
        // put returns null only for a class not seen before, so a second fragment of the same tab
        // fails here.
        for (Fragment fragment : tabFragments(main)) {
            assertEquals(null, fragments.put(fragment.getClass(), fragment));
        }
        // Exactly three tab fragments exist after visiting every tab, and only the home fragment
        // is visible.
        assertEquals(3, fragments.size());
        assertFalse(fragments.get(HomeFragment1.class).isHidden());
        assertTrue(fragments.get(HomeFragment2.class).isHidden());
        assertTrue(fragments.get(HomeFragment3.class).isHidden());

        click(main, R.id.ll_zixun);
        // The selected tab is kept on the application object, which is what a new MainActivity
        // reads to pick its tab.
        assertSame(TabbarEnum.ITEM2, ((MyApplication) app).getTabIndex());
        // a rotated screen shows the restored folder tab, not a second one over it
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        List<Fragment> restored = tabFragments(rotated.get());
        assertEquals(1, restored.size());
        assertFalse(restored.get(0).isHidden());
        // Tears the rotated screen down before starting another MainActivity.
        rotated.pause().stop().destroy();
        // A fresh start with no intent still shows the folder tab highlighted, because the
        // application kept ITEM2.
        MainActivity recreated = start(MainActivity.class, null);
        assertEquals(appColor, color(recreated.findViewById(R.id.tv_message)));
        assertEquals(R.mipmap.icon_home1_false, icon(recreated, R.id.iv_homepage));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        signIn("openid-back", "B");
        MainActivity main = launch(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void invoiceImageIsSharedToWeChatChatWithThumbnail() {
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        InvoiceActivity invoice = start(InvoiceActivity.class, new Intent().putExtra("id", "1"));
        recordWeChat();
        click(invoice, R.id.tv_share);
        waitUntil(() -> {
            synchronized (sent) {
                return !sent.isEmpty();
            }
        });
        // The first collected request must target the chat scene, carry an image, and have a
        // thumbnail that decodes to 100×100.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(100, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
    }

    @Test
    public void contactCopiesInvitationCode() {
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        ContactActivity contact = start(ContactActivity.class, null);
        assertEquals("联系客服", ((TextView) contact.findViewById(R.id.tv_title_name)).getText().toString());
        click(contact, R.id.tv_copy);
        String code = ((TextView) contact.findViewById(R.id.tv_invitation_code)).getText().toString();
        // The clipboard's first item must equal the code shown on the screen.
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(contact, R.id.rl_finish);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        signIn("openid-about", "A");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_wode);
        click(main, R.id.ll_about);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("[返回, 关于我们, Evvemex, V1.0.0]", texts(about.getWindow().getDecorView()).toString());
        click(about, R.id.rl_finish);
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareSheetSendsTheAppLinkToChatOrMomentsThenCloses() {
        signIn("openid-share", "S");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_wode);
        // The button index doubles as the expected scene value: index 0 sends to chat, index 1 to
        // moments.
        int[] buttons = {R.id.ll_weixin, R.id.ll_weixin_pyq};
        for (int scene = 0; scene < buttons.length; scene++) {
            click(main, R.id.ll_yaoqing);
            ShareActivity share = next(ShareActivity.class);
            // The sheet's window must sit at the bottom and span the full display width.
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) share.getWindow().getDecorView().getLayoutParams();
            assertEquals(Gravity.BOTTOM, lp.gravity);
            assertEquals(share.getWindowManager().getDefaultDisplay().getWidth(), lp.width);
            // Called again on each pass, so proxies may stack. sendReq stops at the outermost
            // proxy, so each send is still recorded once.
            recordWeChat();
            click(share, buttons[scene]);
            assertTrue(share.isFinishing());
            // One request is sent per pass, so the list index matches the loop index.
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(scene);
            assertEquals(scene, req.scene);
            assertEquals(Constant.SHARE_URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("Evvemex", req.message.title);
            assertTrue(req.message.thumbData.length > 0);
        }
        click(main, R.id.ll_yaoqing);
        ShareActivity share = next(ShareActivity.class);
        // The close button finishes the sheet without sending anything.
        click(share, R.id.tv_finish);
        assertTrue(share.isFinishing());
    }

    @Test
    public void resultScreenShowsItsLayout() {
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        Result_Activity result = start(Result_Activity.class, null);
        assertEquals("[识别完成]", texts(result.getWindow().getDecorView()).toString());
    }
}
