package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.search.DramaSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchActivityTest {
    private ApiStandIn standIn;
    private DramaSearchActivity search;

    @Before
    public void setUp() throws Exception {
        standIn = DramaTestSupport.startBackend();
        DramaTestSupport.startSdksAndLogin();
        search = Robolectric.buildActivity(DramaSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private int searchFor(String words) throws Exception {
        ((EditText) search.findViewById(R.id.search_edit)).setText(words);
        tap(search.getWindow().getDecorView(), "搜索");
        DramaTestSupport.idle(500);
        return ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void findsDramaByAWordOfItsTitleAndNothingForOtherWords() throws Exception {
        View root = search.getWindow().getDecorView();
        assertEquals(1, searchFor("神医"));
        waitFor(() -> !texts(root, "乡村神医").isEmpty(), 2000);
        assertEquals(View.GONE, search.findViewById(R.id.empty_layout).getVisibility());

        // a word in no title: the list empties and the empty view shows
        assertEquals(0, searchFor("火箭"));
        assertTrue(texts(root, "乡村神医").isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());

        // two words, one of them in a title, find that drama; a found drama opens in the player
        assertEquals(1, searchFor("火箭 首富"));
        waitFor(() -> !texts(root, "外卖小哥是首富").isEmpty(), 2000);
        tap(root, "外卖小哥是首富");
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
