package org.cytatec.page;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 已知页数count，和pagenumber,pagesize
 * 那么知道了一页的范围，可以在仅有count和页的内容的情况下
 * 知道应该从第几条数据开始，也能知道数据到哪一条数据是最后一个元素
 * 从而提供isLastPage方法，或者获取最后页号的方式
 *
 * @param <E>
 */
public class CommonPage<E> extends AbstractPage<E> implements TailPage<E> {
    /**
     * Used only to derive the last page number; it is not checked against the number of items
     * actually held.
     */
    protected int totalItemsCount;

    /**
     * 创建空的page
     *
     * @param <T>             元素类型
     * @return 返回一个空的page
     */
    public static <T> TailPage<T> emptyPage(int pageNumber, int pageSize) {
        // The total is set to pageNumber * pageSize, for example 30 for page 3 of size 10. The
        // items are the shared immutable empty list, so adding to them fails.
        return new CommonPage<T>(pageNumber, pageSize, pageNumber * pageSize, Collections.EMPTY_LIST);
    }


    /**
     * Defaults to a page size of 20, a total of 0 and an empty, mutable LinkedList.
     */
    public CommonPage() {
        this(FIRST_PAGE_NUMBER, 20, 0, new LinkedList<E>());
    }

    /**
     * Takes the number and size from the given page, while the total count and items are supplied
     * separately.
     */
    public CommonPage(Page page, int count, List<E> items) {
        this(page.getPageNumber(), page.getPageSize(), count, items);
    }

    public CommonPage(TailPage page, List<E> items) {
        this(page.getPageNumber(), page.getPageSize(), page.getTotalItemsCount(), items);
    }

    public CommonPage(int pageNumber, int pageSize, int totalItemsCount, List<E> items) {
        setPageNumber(pageNumber);
        setPageSize(pageSize);
        setTotalItemsCount(totalItemsCount);
        setItems(items);
    }

    @Override
    public int getTotalItemsCount() {
        return totalItemsCount;
    }

    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }

    @Override
    public boolean isLastPage() {
        // True when the current page is at or past the last page, so a page number beyond the data
        // also counts as last.
        return getLastPageNumber() <= getPageNumber();
    }


    @Override
    public int getLastPageNumber() {
        // Integer division gives the last page offset from the first page number. For example, 25
        // items with size 10 gives 24 / 10 = 2, so the last page is the first page plus 2. A total
        // of 0 gives -1 / 10 = 0, so the first page counts as last. A page size of 0 throws
        // ArithmeticException.
        return (getTotalItemsCount() - 1) / getPageSize() + getFirstPageNumber();
    }

    @Override
    public String toString() {
        return String.format("Page[%d] of [%d] in total [%d] :%s", getPageNumber(), getLastPageNumber(),
                getTotalItemsCount(), items.toString());
    }
}
