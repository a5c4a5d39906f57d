package org.cytatec.util;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopList<KEY extends Serializable, NUMBER extends Number> {
  public static int small(Number o1, Number o2) {
    if (o1 instanceof Integer) {
      return Integer.compare(o2.intValue(), o1.intValue());
    } else if (o1 instanceof Float) {
      return Float.compare(o2.floatValue(), o1.floatValue());
    } else if (o1 instanceof Long) {
      return Long.compare(o2.longValue(), o1.longValue());
    } else if (o1 instanceof Double) {
      return Double.compare(o2.doubleValue(), o1.doubleValue());
    } else {
      throw new IllegalArgumentException();
    }
  }

  @SuppressWarnings("unchecked")
  public static Comparator<Map.Entry<? extends Number, ? extends Serializable>> COMPARATOR = new Comparator<Map.Entry<? extends Number, ? extends Serializable>>() {
    public int compare(Map.Entry<? extends Number, ? extends Serializable> o1,
        Map.Entry<? extends Number, ? extends Serializable> o2) {
      return small(o1.getKey(), o2.getKey());
    }
  };

  protected int limit;

  @SuppressWarnings("unchecked")
  protected List<Map.Entry<NUMBER, KEY>> items = new ArrayList<Map.Entry<NUMBER, KEY>>(limit);

  public TopList(int limit) {
    this.limit = limit;
  }

  public void add(KEY key, NUMBER count) {
    // loading ...
    if (items.size() < limit) {
      items.add(new AbstractMap.SimpleEntry<NUMBER, KEY>(count, key));
      if (items.size() == limit) {
        Collections.sort(items, COMPARATOR);
      }
    } else { // maintenance

      NUMBER min = items.get(limit - 1).getKey();
      if (small(min, count) > 0) {
        NUMBER max = items.get(0).getKey();
        int ret = small(max, count);
        if (ret > 0) {
          items.remove(limit - 1);
          items.add(0, new AbstractMap.SimpleEntry<NUMBER, KEY>(count, key));
        } else if (ret == 0) {
          int idx = 1;
          while (0 == small(count, items.get(idx).getKey())) {
            ++idx;
          }
          items.remove(limit - 1);
          items.add(idx, new AbstractMap.SimpleEntry<NUMBER, KEY>(count, key));
        } else {
          items.set(limit - 1, new AbstractMap.SimpleEntry<NUMBER, KEY>(count, key));
          Collections.sort(items, COMPARATOR);
        }
      }
    }
  }

  public int getLimit() {
    return limit;
  }

  public Map<KEY, NUMBER> getSortedMap() {
    return getSortedMap(limit);
  }

  public Map<KEY, NUMBER> getSortedMap(int top) {
    if (items.size() < limit) Collections.sort(items, COMPARATOR);
    int size = Math.min(top, items.size());
    Map<KEY, NUMBER> ret = new LinkedHashMap<KEY, NUMBER>(size);

    for (Map.Entry<NUMBER, KEY> item : items) {
      ret.put(item.getValue(), item.getKey());
      if (--top <= 0) {
        break;
      }
    }
    return ret;
  }

  @Override
  public String toString() {
    return items.toString();
  }
}
