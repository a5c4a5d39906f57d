package org.cytatec.page;

import java.util.Collection;

/**
 * 一页数据：页号（从1开始），每页条数和本页的内容
 *
 * @param <E> 元素类型
 */
public interface Page<E> {

    int getPageNumber();

    int getPageSize();

    int getFirstPageNumber();

    Collection<E> getItems();

    boolean isLastPage();
}
