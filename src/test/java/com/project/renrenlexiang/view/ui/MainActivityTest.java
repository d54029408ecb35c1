/*
 * Builds MainActivity after TestHost.signApp and checks that the bottom bar and the page pager
 * stay in step. assertSelected checks one tab index in three ways: getTabPosition returns it, the
 * fragment that FragmentPagerAdapter registered under that position has the expected class, and
 * every menu icon is the enabled one for that tab and the plain one for all the others. The four
 * arrays are parallel and indexed by tab position.
 */
package com.project.renrenlexiang.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.Menu;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.fragment.view.duty.DutyFragment;
import com.project.renrenlexiang.view.ui.fragment.view.home.HomeFragment;
import com.project.renrenlexiang.view.ui.fragment.view.mine.MineFragment;
import com.project.renrenlexiang.view.ui.fragment.view.msg.MsgFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main shell: four pages (Home, Duty, Msg, Mine) behind a bottom bar whose selected tab shows its enabled icon. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i of each array describes tab i, so the order must match the bottom bar menu and the
     * pager's pages.
     */
    private static final int[] ITEMS = {R.id.navigat_home, R.id.navigat_duty, R.id.navigat_msg, R.id.navigat_mine};
    private static final int[] ICONS = {R.mipmap.ic_navigat_home, R.mipmap.ic_navigat_duty, R.mipmap.ic_navigat_msg, R.mipmap.ic_navigat_mine};
    private static final int[] ENABLED = {R.mipmap.ic_navigat_home_enable, R.mipmap.ic_navigat_duty_enable,
            R.mipmap.ic_navigat_msg_enable, R.mipmap.ic_navigat_mine_enable};
    private static final Class<?>[] PAGES = {HomeFragment.class, DutyFragment.class, MsgFragment.class, MineFragment.class};

    @Rule
    public final ServerRule server = new ServerRule();

    private MainActivity main;
    private BottomNavigationViewEx bar;

    @Before
    public void setUp() {
        TestHost.signApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bar = main.findViewById(R.id.bottom_bar_groups);
    }

    @Test
    public void bottomBarSwitchesTheFourPagesAndTheirIcons() {
        assertSelected(0);
        // The order ends back on tab 0, so the last tab's icon must also return to its plain
        // resource.
        for (int tab : new int[] {1, 2, 3, 0}) {
            bar.getBottomNavigationItemView(tab).performClick();
            assertSelected(tab);
        }
    }

    @Test
    public void turningThePagerSelectsItsTab() {
        // as Home's task shortcut and the tabs that check getTabPosition() use it
        main.setTabPosition(1);

        assertSelected(1);
        assertEquals(R.id.navigat_duty, bar.getSelectedItemId());
    }

    private void assertSelected(int tab) {
        assertEquals(tab, main.getTabPosition());
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager id
        // and the item id, which by default is the position.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + tab);
        assertTrue(PAGES[tab].isInstance(page));
        Menu menu = bar.getMenu();
        for (int i = 0; i < ITEMS.length; i++) {
            // Robolectric's shadow drawable reports the resource id the icon was created from, so
            // the check is exact and does not compare pixels.
            int icon = shadowOf(menu.findItem(ITEMS[i]).getIcon()).getCreatedFromResId();
            assertEquals("icon of tab " + i, i == tab ? ENABLED[i] : ICONS[i], icon);
        }
    }
}
