/*
 * Static helpers that convert between lists, collections and arrays, and append items to a list
 * held in a bean property. Others gather one property from every bean in a collection, or drop
 * duplicates while keeping first-seen order. The append helpers add to the list object the getter
 * returned and never set the property. getFields reads through commons-beanutils.
 */
package org.cytatec.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class CollectionUtil {

    public Integer[] listToIntegerArray(List<Integer> items) {

        // A null list gives an empty array; otherwise toArray fills the presized array in list
        // order.
        if (items == null) {
            return new Integer[0];
        }

        Integer[] result = new Integer[items.size()];
        result = items.toArray(result);

        return result;

    }

    public static <O, T> O addItemToInstanceListProperty(O instance,
                                                         String propertyName, Class<T> tClass, T... items) {

        // With a null instance or a null property value, the instance comes back unchanged.
        if (instance == null) {
            return instance;
        }

        List<T> list = (List<T>) PropertyUtils.getPropertyValue(instance, propertyName);

        if (list == null) {
            return instance;
        }

        addItemToList(tClass, list, items);

        return instance;

    }

    public static <O, T> O addItemToInstanceListProperty(O instance,
                                                         String propertyName, Class<T> tClass, List<T> items) {

        // Same flow as the varargs form, except the items arrive as a list and go in through
        // addAll.
        if (instance == null) {
            return instance;
        }

        List<T> list = (List<T>) PropertyUtils.getPropertyValue(instance, propertyName);

        if (list == null) {
            return instance;
        }

        addItemToList(tClass, list, items);

        return instance;

    }

    public static <T> void addItemToList(Class<T> tClass, List<T> sourceList,
                                         T... items) {

        if (sourceList == null) {
            sourceList = new ArrayList<T>();
        }

        // Items are appended one by one in argument order.
        for (T t : items) {

            sourceList.add(t);
        }

    }

    public static <T> void addItemToList(Class<T> tClass, List<T> sourceList,
                                         List<T> items) {

        if (sourceList == null) {
            sourceList = new ArrayList<T>();
        }

        // A null item list leaves the target list untouched.
        if (items != null) {

            sourceList.addAll(items);
        }

    }

    public static int[] convertIntegerArrayToIntArray(Integer[] items) {

        int[] data = new int[items.length];

        for (int index = 0; index < items.length; index++) {
            // Unboxing each element means a null element throws NullPointerException.
            data[index] = items[index];
        }

        return data;

    }

    public static int[] convertIntegerListToIntArray(List<Integer> items) {

        int[] data = new int[items.size()];

        for (int index = 0; index < items.size(); index++) {

            data[index] = items.get(index);
        }

        return data;

    }


    public static List getFields(Collection beans, String fieldName) {
        // Untyped variant that delegates with Object.class, so no element type is implied.
        return getFields(Object.class, beans, fieldName);
    }

    public static <T> List<T> getFields(Class<T> tClass, Collection beans, String fieldName) {
        // A null or empty collection returns the shared immutable empty list, so callers cannot
        // add to that result.
        if (CollectionUtils.isEmpty(beans)) {
            return Collections.emptyList();
        }
        List<T> ret = new ArrayList<T>(beans.size());
        for (Object bean : beans) {
            // Null beans are skipped, so the result can be shorter than the input collection.
            if (bean == null) {
                continue;
            }
            try {
                ret.add((T)org.apache.commons.beanutils.PropertyUtils.getProperty(bean, fieldName));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return ret;
    }

    public static Integer[] toIntArray(List<Integer> list) {
        // The presized array lets toArray fill it in place instead of allocating another array.
        Integer items[] = new Integer[list.size()];
        return list.toArray(items);
    }

    public static String[] toStrArray(List<String> list) {
        String[] items = new String[list.size()];
        return list.toArray(items);
    }

    public static Integer[] toIntArray(Collection<Integer> list) {
        Integer items[] = new Integer[list.size()];
        return list.toArray(items);
    }

    public static String[] toStrArray(Collection<String> list) {
        String[] items = new String[list.size()];
        return list.toArray(items);
    }

    public static List<Integer> toIntList(Integer[] items) {
        List<Integer> list = new ArrayList<Integer>();
        // Copies the array into a fresh mutable ArrayList, so later changes to either side stay
        // separate.
        Collections.addAll(list, items);
        return list;
    }

    /**
     * Converts int[] to Integer list.
     *
     * @param items
     * @return not null
     */
    public static List<Integer> toIntList(int[] items) {
        List<Integer> list = new ArrayList<Integer>();
        for (int item : items) {
            list.add(Integer.valueOf(item));
        }
        return list;
    }

    public static List<String> toStrList(String[] items) {
        List<String> list = new ArrayList<String>();
        Collections.addAll(list, items);
        return list;
    }

    public static List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // HashSet.add returns false for an element already seen, so only first occurrences
            // survive. For example, [3,1,3,2,1] becomes [3,1,2], judged by equals and hashCode.
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }
}
