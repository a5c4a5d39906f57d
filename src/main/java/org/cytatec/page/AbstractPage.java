package org.cytatec.page;

import java.util.Collection;

/**
 * 保存页号，每页条数和本页内容的page基类
 *
 * @param <E> 元素类型
 */
public abstract class AbstractPage<E> implements Page<E> {
    public static final int FIRST_PAGE_NUMBER = 1;

    protected int pageNumber;
    protected int pageSize;
    protected Collection<E> items;

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int getFirstPageNumber() {
        return FIRST_PAGE_NUMBER;
    }

    @Override
    public Collection<E> getItems() {
        return items;
    }

    public void setItems(Collection<E> items) {
        this.items = items;
    }

    /**
     * 不知道总数时，本页不满一页即为最后一页
     */
    @Override
    public boolean isLastPage() {
        return items == null || items.size() < pageSize;
    }
}
