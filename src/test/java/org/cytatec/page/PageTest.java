package org.cytatec.page;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PageTest {

    private final List<Integer> all = new ArrayList<Integer>();
    {
        for (int i = 0; i < 23; i++) all.add(i);
    }

    @Test
    public void commonPageKnowsItsLastPage() {
        CommonPage<Integer> third = new CommonPage<Integer>(3, 10, all.size(), PageHelper.pageList(all, 3, 10));
        assertEquals(Arrays.asList(20, 21, 22), third.getItems());
        assertEquals(3, third.getLastPageNumber());
        assertTrue(third.isLastPage());
        assertFalse(new CommonPage<Integer>(1, 10, all.size(), PageHelper.pageList(all, 1, 10)).isLastPage());
        assertTrue(CommonPage.emptyPage(4, 10).isLastPage());
    }

    @Test
    public void rollPageIsLastWhenNotFull() {
        assertTrue(new RollPage<Integer>(3, 10, PageHelper.pageList(all, 3, 10)).isLastPage());
        assertFalse(new RollPage<Integer>(2, 10, PageHelper.pageList(all, 2, 10)).isLastPage());
        assertTrue(RollPage.emptyPage(1, 10).isLastPage());
    }

    @Test
    public void filterNullItemsDropsNulls() {
        RollPage<String> page = new RollPage<String>(1, 10, new ArrayList<String>(Arrays.asList("a", null, "b", null)));
        PageHelper.filterNullItems(page);
        assertEquals(Arrays.asList("a", "b"), page.getItems());
    }
}
