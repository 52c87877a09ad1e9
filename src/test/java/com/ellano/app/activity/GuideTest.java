/*
 * One test pages the guide and checks that the enter button is hidden on the first page and
 * visible on the third. It then checks that clicking the button starts MainActivity and finishes
 * the guide.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void onlyTheLastGuidePageEntersTheMainScreen() {
        GuideActivity guide = Ui.open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.enterBt).getVisibility());
        // The pager is idled after switching so the third page's view is created before it is
        // read.
        pager.setCurrentItem(2);
        Ui.idle();
        View enter = page(pager, 2).findViewById(R.id.enterBt);
        assertEquals(View.VISIBLE, enter.getVisibility());
        Ui.click(enter);
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Gets a page's fragment through the adapter's instantiateItem and returns its view. The view
     * is null until the fragment has created it.
     */
    private static View page(ViewPager pager, int position) {
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }
}
