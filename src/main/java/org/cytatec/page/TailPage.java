/*
 * A Page that also knows its total item count and last page number; CommonPage implements it.
 */
package org.cytatec.page;

public interface TailPage<E> extends Page<E> {

    int getTotalItemsCount();

    int getLastPageNumber();

}
