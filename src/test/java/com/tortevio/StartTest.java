/*
 * Drives the app's start-up path under Robolectric: the launcher's timed splash, the three welcome
 * pages, the privacy agreement dialog with its accept and refuse buttons, and the home screen's
 * tabs and back handling. Tests read results from activity state, SpUtil preferences, the next
 * started activity and the last toast. Helpers such as open, follow, click, dialog, passTime and
 * expectExit are inherited through AppTestBase.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.HomePrivacyActivity;
import com.tortevio.activity.NewLauncherActivity;
import com.tortevio.activity.WelcomeActivity;
import com.tortevio.entity.HomeAdvertisingEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.config2.AppConstants;
import app.util.SpUtil;
import app.util.UserProtocolTool;

/** The way from the launcher into the app, and around its four tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsSplashThenWelcomePagesThenAgreement() {
        NewLauncherActivity launcher = open(Robolectric.buildActivity(NewLauncherActivity.class));
        // Checks both sides of the splash timeout: still open after 2500 ms, and finishing once
        // another 500 ms bring the total to 3 s.
        passTime(2500);
        assertFalse("the splash lasts 3 s", launcher.isFinishing());
        passTime(500);
        assertTrue(launcher.isFinishing());

        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pages = welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Moves to the last welcome page, index 2 of the three, before the welcome button is
        // clicked.
        pages.setCurrentItem(2);
        click(welcome, R.id.welcome_btn);
        follow(HomePrivacyActivity.class);
        // The agreement dialog must show the words "隐私政策" (privacy policy) somewhere in its
        // visible text.
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).toString().contains("隐私政策"));
    }

    @Test
    public void acceptingTheAgreementOpensHomeAndCachesTheStartupAd() {
        // With isFirstInstall already false, the launch is expected to reach HomePrivacyActivity
        // without passing through the welcome pages.
        SpUtil.put("isFirstInstall", false);
        launchApp();
        follow(HomePrivacyActivity.class);
        click(dialog(), R.id.tv_confirm);
        // Accepting must both mark the app as started and set the WeChat API handle on
        // MainApplication before home opens.
        assertTrue(UserProtocolTool.isAppStarted());
        assertNotNull(MainApplication.wxApi);
        follow(HomeActivity.class);

        // The next launch, with the agreement accepted, asks for the startup ad and keeps it for the home screen.
        launchApp();
        HomeAdvertisingEntity ad = new Gson().fromJson(SpUtil.getString(AppConstants.homeAdvertisingEntityKey, ""), HomeAdvertisingEntity.class);
        assertNotNull("startup ad cached", ad);
        assertTrue(ad.getPic().startsWith("http://127.0.0.1"));
    }

    @Test
    public void refusingTheAgreementLeavesTheApp() {
        SpUtil.put("isFirstInstall", false);
        launchApp();
        HomePrivacyActivity privacy = follow(HomePrivacyActivity.class);
        // The cancel click is wrapped in expectExit because refusing is expected to end the app.
        // Afterwards the app is not marked started, the agreement activity is finishing, and no
        // other activity was queued.
        expectExit(() -> click(dialog(), R.id.tv_cancel));
        assertFalse(UserProtocolTool.isAppStarted());
        assertTrue(privacy.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchAndTwoBackPressesExit() {
        HomeActivity home = openHome();
        ViewPager tabs = home.findViewById(R.id.home_viewpager);
        // The two arrays line up by index: clicking tabIds[i] must leave the pager on pages[i].
        // For example, at i = 2, home_tab_mine expects page 3. The last click returns to
        // home_tab_home and page 0.
        int[] tabIds = {R.id.home_tab_video, R.id.home_tab_discover, R.id.home_tab_mine, R.id.home_tab_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabIds.length; i++) {
            click(home, tabIds[i]);
            settle();
            assertEquals(pages[i], tabs.getCurrentItem());
        }
        // The first back press only shows the exit hint and keeps home open. The second press is
        // expected to exit, so it runs inside expectExit.
        pressBack(home);
        assertEquals("再按一次退出示例片库", lastToast());
        assertFalse(home.isFinishing());
        expectExit(() -> pressBack(home));
        assertTrue(home.isFinishing());
    }
}
