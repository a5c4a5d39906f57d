/*
 * Extends an insertion-ordered hash map with lookup by position, bulk replacement and reordering
 * of entries, and reversed views. Bulk and single adds skip any key whose toString() is blank
 * (empty or whitespace only), and because that check calls toString(), a null key there throws
 * NullPointerException. Position lookups walk the key or entry order from the start, so they take
 * time proportional to the position.
 */
package org.cytatec.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.cytatec.page.PageHelper;

@SuppressWarnings({"NullableProblems", "unchecked", "rawtypes"})
public class PairHashMap<K, V> extends LinkedHashMap<K, V> implements Serializable {
    public PairHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public PairHashMap() {
        super(0);
    }


    public PairHashMap(Map<K, V> m) {
        super(m);
    }


    public void add(K key, V value) {
        // A key whose text is blank, such as " ", is ignored without any error.
        if (StringUtils.isBlank(key.toString()))
            return;
        put(key, value);
    }


    public void add(K key) {
        if (StringUtils.isBlank(key.toString()))
            return;
        put(key, null);
    }

    /**
     * 获取key的位置
     */
    public int indexOf(K key) {
        // Returns -1 for a null or absent key; otherwise counts keys in insertion order, so the
        // third key inserted gives 2.
        if (key == null || !containsKey(key))
            return -1;
        int idx = 0;
        for (Object s : keySet()) {
            if (s.equals(key)) {
                return idx;
            }
            idx++;
        }
        return idx;
    }

    public Set<Map.Entry<K, V>> getPairs() {
        return entrySet();
    }

    public Map.Entry<K, V> getPair(int index) {
        // A negative index throws IllegalArgumentException; an index at or beyond size() runs off
        // the end of the loop and returns null.
        Validate.isTrue(index >= 0);
        for (Map.Entry<K, V> entry : entrySet()) {
            if (index == 0) {
                return entry;
            }
            index--;
        }
        return null;
    }

    public void resetAll(K[] keys, V[] values) {
        resetAll(keys, values, false);
    }

    public void resetAll(K[] keys, V[] values, boolean strict) {
        // A null or empty key array returns at once and leaves the current contents in place, so
        // clear() runs only when there are keys to load.
        if (ArrayUtils.isEmpty(keys)) {
            return;
        }
        clear();
        try {
            for (int i = 0; i < keys.length; i++) {
                K key = keys[i];
                if (StringUtils.isBlank(key.toString()))
                    continue;
                put(key, values[i]);
            }
        } catch (Exception e) {
            // An exception in the loop, for example values shorter than keys, stops loading but
            // keeps the entries already put; it is rethrown only when strict is true.
            if (strict)
                throw new IllegalArgumentException(e);
        }
    }

    // Rebuilds the map in the given key order, drops keys that are not listed and gives listed
    // keys not already present a null value; each value is read before clear().
    public void resort(K[] keys) {
        Map<K, V> listed = new LinkedHashMap();
        for (K key : keys) {
            if (StringUtils.isBlank(key.toString()))
                continue;
            listed.put(key, get(key));
        }
        clear();
        putAll(listed);
    }


    public void append(K[] keys) {
        Map<K, V> listed = new LinkedHashMap();
        for (K key : keys) {
            if (StringUtils.isBlank(key.toString()))
                continue;
            listed.put(key, get(key));
        }
        // For keys already present, putAll keeps their position and value, so only new keys are
        // added, at the end and with null values.
        putAll(listed);
    }

    public K getFirstKey() {
        if (isEmpty())
            return null;
        return keySet().iterator().next();
    }

    public List<K> getKeys() {
        return new ArrayList<K>(keySet());
    }

    public void truncate(int limit, boolean head) {
        PageHelper.limitMap(this, limit, head);
    }

    public List<K> getReversKey() {
        List<K> keys = new ArrayList(keySet());
        Collections.reverse(keys);
        return keys;
    }

    // Builds a new map with the same entries in reverse order and leaves this map unchanged.
    public PairHashMap getReversPairs() {
        List<K> keys = new ArrayList(keySet());
        Collections.reverse(keys);
        PairHashMap ret = new PairHashMap(keys.size());
        for (K s : keys) {
            ret.put(s, get(s));
        }
        return ret;
    }

}
