/*
 * Exercises drama search through DramaSearchActivity's edit box and its "搜索" button. Each query
 * goes through searchFor, which types the words, taps the button, runs the looper half a second
 * and returns the result list's item count. The test then checks the titles shown and whether
 * empty_layout is visible. All three queries run on one activity, so each result replaces the
 * previous one: a title word finds one drama, an unmatched word empties the list, and a two-word
 * query matches on one of its words.
 */
package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.texts;
import static com.xq.qyad.ui.ShellRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.search.DramaSearchActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchActivityTest {
    @Rule
    public final ShellRun run = new ShellRun();
    private DramaSearchActivity search;

    @Before
    public void setUp() throws Exception {
        search = Robolectric.buildActivity(DramaSearchActivity.class).setup().get();
    }

    /**
     * Returns the adapter's item count rather than counting visible rows, and the 500 ms run lets
     * the search answer arrive before it is read.
     */
    private int searchFor(String words) throws Exception {
        ((EditText) search.findViewById(R.id.search_edit)).setText(words);
        tap(search, "搜索");
        ShellRun.run(500);
        return ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void findsDramaByAWordOfItsTitleAndNothingForOtherWords() throws Exception {
        View root = search.getWindow().getDecorView();
        assertEquals(1, searchFor("神医"));
        until("乡村神医 found", () -> !texts(root, "乡村神医").isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.empty_layout).getVisibility());

        // a word in no title: the list empties and the empty view shows
        assertEquals(0, searchFor("火箭"));
        assertTrue(texts(root, "乡村神医").isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());

        // two words, one of them in a title, find that drama; a found drama opens in the player
        assertEquals(1, searchFor("火箭 首富"));
        until("外卖小哥是首富 found", () -> !texts(root, "外卖小哥是首富").isEmpty());
        tap(root, "外卖小哥是首富");
        // shadowOf(search) records the intent the tap started, so the player itself never has to
        // be built.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
