/*
 * Static helpers that reverse, trim and slice maps, sets and lists by their iteration order, plus
 * start-index math for 1-based pages. Results follow the collection's iteration order, so they are
 * meaningful for ordered types such as LinkedHashMap or LinkedHashSet. limitMap, limitSet and
 * filterNullItems change their argument. reversMap, reversSet, pageMap and pageSet return new
 * collections, while limitList and pageList return subList views. Page numbers below 1 are clamped
 * to 1, and the paging methods require a positive pageSize through Spring's Assert, which throws
 * IllegalArgumentException.
 */
package org.cytatec.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.Assert;

public abstract class PageHelper {

    /**
     * Builds a new LinkedHashMap in reversed key order and leaves the input unchanged, so {a, b,
     * c} gives {c, b, a}.
     */
    public static  <K, V> Map<K, V> reversMap(Map<K,V> map){
        List<K> keys = new ArrayList<>(map.keySet());
        Collections.reverse(keys);
        Map<K,V> ret = new LinkedHashMap<>(map.size());
        for (K key : keys) {
            ret.put(key, map.get(key));
        }
        return ret;
    }

    public static  <K> Set<K> reversSet(Set<K> set){
        List<K> keys = new ArrayList<>(set);
        Collections.reverse(keys);
        return new LinkedHashSet<>(keys);
    }


    public static  <K,V> void limitMap(Map<K,V> map,int limit){
        limitMap(map,limit,true);
    }

    /**
     * With header true, the first limit entries are kept and later ones removed; with header
     * false, the last limit entries are kept. Keys are collected first and removed afterwards,
     * which avoids a ConcurrentModificationException from changing the map while iterating its
     * keySet. Example: 5 keys with limit 2 removes indexes 2–4 when header is true; otherwise
     * former = 3 and indexes 0–2 are removed.
     */
    public static  <K,V> void limitMap(Map<K,V> map, int limit,boolean header){
        if(map.size()>limit){
            if(header){
                Set<K> keys = map.keySet();
                int idx = 0;

                int former = keys.size()-limit;
                List<K> toRemove = new ArrayList<>(former);
                for (K key : keys) {
                    if(idx>=limit){
                        // remove latest
                        toRemove.add(key);
                    }
                    idx++;
                }
                for (K key : toRemove) {
                    map.remove(key);
                }

            }else{
                Set<K> keys = map.keySet();
                int idx = 0;

                int former = keys.size()-limit;
                List<K> toRemove = new ArrayList<>(former);
                for (K key : keys) {
                    // remove former
                    if(idx<former){
                        toRemove.add(key);
                    }
                    idx++;
                }
                for (K key : toRemove) {
                    map.remove(key);
                }
            }
        }
    }


    public static <T> void limitSet(Set<T> set,int limit){
        limitSet(set, limit,true);
    }

    /**
     * Removal goes through the iterator, so the set is changed safely during iteration. In the
     * header-false branch, idx only grows when an element is removed, and the loop stops after
     * former removals. Example: 5 elements with limit 2 removes the first 3.
     */
    public static <T> void limitSet(Set<T> set,int limit,boolean header){
        if(set.size()>limit){
            // remove latest
            if(header){
                int idx = 0;
                int former = set.size()-limit;
                for (Iterator<T> iterator = set.iterator(); iterator.hasNext(); ) {
                    iterator.next();
                    if(idx>=limit){
                        iterator.remove();
                    }
                    idx++;
                }
            }else{
                // remove former
                int idx = 0;
                int former = set.size()-limit;
                for (Iterator<T> iterator = set.iterator(); iterator.hasNext(); ) {
                    iterator.next();
                    if(idx>=former){
                        break;
                    }else{
                        iterator.remove();
                    }
                    idx++;
                }
            }
        }
    }
    /**
     * Returns the last limit elements as a subList view backed by the original list, so later
     * structural changes to the original invalidate it. When no trimming is needed, the original
     * list itself is returned.
     */
    public static <T> List<T> limitList(List<T> list, int limit){
        if(list.size()>limit){
            return list.subList(list.size()-limit, list.size());
        }else{
            return list;
        }
    }

    /**
     * start and end are clamped to the map size, so a page past the end yields an empty map.
     * Example: 25 entries, page 3, size 10 gives start 20 and end 25, so 5 entries. The loop still
     * walks the whole map.
     */
    public static <K, V> Map<K, V> pageMap(Map<K,V> map,int pageNumber,int pageSize){
        Assert.isTrue(pageSize > 0);
        if (pageNumber < 1)
            pageNumber = 1;
        Map<K,V> ret = new LinkedHashMap<K, V>(pageSize);
        final int start = Math.min((pageNumber - 1) * pageSize, map.size());
        final int end = Math.min(start + pageSize, map.size());
        int count = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if(count>=start&&count<end){
                ret.put(entry.getKey(),entry.getValue());
            }
            count++;
        }
        return ret;
    }


    public static <T> List<T> pageList(List<T> list,int pageNumber,int pageSize){
        Assert.isTrue(pageSize > 0);
        if (pageNumber < 1)
            pageNumber = 1;
        final int start = Math.min((pageNumber - 1) * pageSize, list.size());
        final int end = Math.min(start + pageSize, list.size());
        // Returns a view: writes to it change the source list.
        return list.subList(start,end);
    }

    public static <T> Set<T> pageSet(Set<T> set,int pageNumber,int pageSize){
        Assert.isTrue(pageSize > 0);
        if (pageNumber < 1)
            pageNumber = 1;
        final int start = Math.min((pageNumber - 1) * pageSize, set.size());
        final int end = Math.min(start + pageSize, set.size());
        int count = 0;
        Set<T> ret = new LinkedHashSet<>(pageSize);
        for (T t : set) {
            if(count>=start&&count<end){
                ret.add(t);
            }else if(count>=end){
                break;
            }
            count++;
        }
        return ret;
    }

    /**
     * 页号从1开始计算索引，返回所在页的从0开始的索引
     */
    public static int getStartIndexOfPage(int pageNumber,int pageSize){
        if(pageNumber<1){
            pageNumber=1;
        }
        // Page 3 of size 10 starts at index 20, and page 0 or a negative page starts at 0.
        // pageSize is not checked here.
        return (pageNumber-1) * pageSize;
    }



    /**
     * 将page中items里的null都移除
     */
    public static <T> void filterNullItems(Page<T> page) {
        // Removes through the items' iterator, which throws UnsupportedOperationException if that
        // collection does not support removal.
        for (Iterator<T> it = page.getItems().iterator(); it.hasNext(); ) {
            T t = it.next();
            if (t == null) {
                it.remove();
            }
        }
    }
}
