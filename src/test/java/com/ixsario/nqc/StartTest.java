/*
 * Robolectric tests of the first screens: the splash countdown into the guide, the guide's last
 * page into the main screen, the main tabs and back key, the version-check dialog, and the home
 * feed and banners loaded from the test server. Tests that need the main screen go through main(),
 * which presets the first-login flag and waits for the feed. Any login() call or edit to
 * server.state comes before main(), so that the screen loads the state the test expects.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.example.weight.utils.StringUtils;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.SplashActivity;
import com.ixsario.nqc.ui.WelcomeActivity;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and home jobs: splash, guide, main tabs, update check, home feed and banners. */
public class StartTest extends AppTest {

    /**
     * Sets the first-login flag to true, the value the guide's last button stores, and returns
     * only once the feed text is non-empty.
     */
    private MainActivity main() {
        StringUtils.saveFirstLogin(app(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home feed", () -> main.findViewById(R.id.jiaMengConternt) != null
                && text(main, R.id.jiaMengConternt).length() > 0);
        return main;
    }

    @Test
    public void splashShowsStartPictureCountsDownAndOpensTheGuideOnFirstRun() {
        // Granted before the splash is built, so it runs with all six permissions already held.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("skip button", () -> splash.findViewById(R.id.startAction).getVisibility() == View.VISIBLE);
        // After 1.5 s of looper time the button must read 跳过, then one digit from 0 to 3, then S;
        // for example 跳过2S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(text(splash, R.id.startAction).matches("跳过[0-3]S"));
        // Three more seconds let the countdown end, after which the splash must have started
        // WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, WelcomeActivity.class);
    }

    @Test
    public void guideShowsItsPicturesAndItsLastPageOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = ((RollPagerView) welcome.findViewById(R.id.mRollPagerView)).getViewPager();
        // Waits for all three guide pages before jumping to the last one, index 2.
        waitFor("guide pages", () -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // ViewPager keeps neighbouring pages as children too, so the button is taken from
        // whichever page has a visible tvAction; if several match, the last one wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View action = pager.getChildAt(i).findViewById(R.id.tvAction);
            if (action.getVisibility() == View.VISIBLE) button = action;
        }
        button.performClick();
        // The click stores the first-login flag as true before MainActivity opens.
        assertTrue(StringUtils.isFirstLogin(app()));
        next(welcome, MainActivity.class);
    }

    @Test
    public void tabsSwitchGuestsGoToLoginAndBackAsksTwice() {
        MainActivity main = main();
        CheckBox find = main.findViewById(R.id.mLookList);
        // Checking the find tab must uncheck the index tab, so the tabs behave as a single choice.
        find.performClick();
        assertTrue(find.isChecked());
        assertFalse(((CheckBox) main.findViewById(R.id.mIndex)).isChecked());
        ((CheckBox) main.findViewById(R.id.mCarList)).performClick();
        // A guest tapping the cart tab is sent to LoginActivity, and the index tab is checked
        // again afterwards.
        next(main, LoginActivity.class);
        assertTrue(((CheckBox) main.findViewById(R.id.mIndex)).isChecked());
        // A single back press must only show the press-again toast and must not leave the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // Raising the server's appVersion to 2 makes the startup check see a newer build, so a
        // dialog offering 不更新 appears.
        server.state.config.getAsJsonObject("appVersion").addProperty("Version", 2);
        main();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("不更新"));
    }

    @Test
    public void homeShowsTheFeedAndTheUnreadDot() {
        // Logging in first lets the unread dot show; the strings below must match the test
        // server's data.
        login();
        MainActivity main = main();
        waitFor("unread dot", () -> main.findViewById(R.id.msgRead).getVisibility() == View.VISIBLE);
        waitFor("banners", () -> ((RollPagerView) main.findViewById(R.id.mRollPagerView)).getViewPager().getAdapter().getCount() > 0);
        assertEquals("加盟成为代理，享受进货优惠与推荐奖励。", text(main, R.id.jiaMengConternt));
        assertEquals("代理商品套餐", text(main, R.id.zsdlName));
        assertEquals("距结束还剩", text(main, R.id.rushBuyTime));
        assertEquals(View.VISIBLE, main.findViewById(R.id.reshBuyGoods).getVisibility());
        assertTrue(((GridView) main.findViewById(R.id.newGoodsList)).getAdapter().getCount() > 0);
        assertTrue(((GridView) main.findViewById(R.id.sepcialGoodsList)).getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.homeActivity).getVisibility());
        assertEquals("成都市", text(main, R.id.address));
    }

    @Test
    public void bannerOpensItsTarget() {
        MainActivity main = main();
        ViewPager pager = ((RollPagerView) main.findViewById(R.id.mRollPagerView)).getViewPager();
        // Banners are clicked as pager children, so the test waits until at least one is laid out;
        // the first banner must start an ACTION_VIEW intent.
        waitFor("banners", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
    }
}
