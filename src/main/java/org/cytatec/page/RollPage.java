package org.cytatec.page;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

/**
 * 不知道总数的分页，只有pagenumber,pagesize和当前页的内容
 *
 * @param <E>
 */
public class RollPage<E> extends AbstractPage<E>{

    /**
     * 创建空的page
     *
     * @param <T>             元素类型
     * @return 返回一个空的page
     */
    public static <T> RollPage<T> emptyPage(int pageNumber, int pageSize) {
        // Uses the immutable empty list, and unlike CommonPage it keeps no total count.
        return new RollPage<T>(pageNumber, pageSize, Collections.emptyList());
    }


    public RollPage() {
        // Defaults to a page size of 20 with an empty, mutable LinkedList.
        this(FIRST_PAGE_NUMBER, 20, new LinkedList<E>());
    }

    public RollPage(Page page,  Collection<E> items) {
        // Copies only the number and size from the given page; items are supplied separately.
        this(page.getPageNumber(),page.getPageSize(), items);
    }

    public RollPage(int pageNumber, int pageSize,  Collection<E> items) {
        setPageNumber(pageNumber);
        setPageSize(pageSize);
        setItems(items);
    }
    
}
