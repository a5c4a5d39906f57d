package org.cytatec.util;

import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class Varstack implements Map<String, Object> {

  protected final Deque<Map<String, Object>> stack = new LinkedList<Map<String, Object>>();

  /**
   * Pushes a new local context onto the stack.
   */
  public void push() {
    push(new HashMap<String, Object>());
  }

  /**
   * Pushes the supplied local context onto the stack.
   * 
   * @param vars
   *            variable context to push onto the stack.
   */
  public void push(final Map<String, Object> vars) {
    this.stack.push(vars);
  }

  /**
   * Pops the local context from the stack. Throws if the context stack is empty.
   * 
   * @return local context which was previously on the top of the stack.
   */
  public Map<String, Object> pop() {
    return this.stack.pop();
  }

  /**
   * Returns the local context without removing it from the stack.
   * 
   * @return local context at top of the stack, or null if the stack is empty.
   */
  public Map<String, Object> peek() {
    return this.stack.peek();
  }

  public int size() {

    return keySet().size();
  }

  public boolean isEmpty() {

    for (final Map<String, Object> vars : this.stack) {
      if (!vars.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  public boolean containsKey(final Object key) {

    for (final Map<String, Object> vars : this.stack) {
      if (vars.containsKey(key)) {
        return true;
      }
    }
    return false;
  }

  public boolean containsValue(final Object value) {

    for (final Map<String, Object> vars : this.stack) {
      if (vars.containsValue(value)) {
        return true;
      }
    }
    return false;
  }

  public Object get(final Object key) {

    for (final Map<String, Object> vars : this.stack) {
      if (vars.containsKey(key.toString())) {
        return vars.get(key);
      }
    }
    return null;
  }

  public Object put(final String key, final Object value) {

    return this.stack.peek().put(key, value);
  }

  public Object remove(final Object key) {

    return this.stack.peek().remove(key);
  }

  public void putAll(final Map<? extends String, ? extends Object> m) {

    this.stack.peek().putAll(m);
  }

  public void clear() {

    this.stack.peek().clear();
  }

  public Set<String> keySet() {

    final HashSet<String> set = new HashSet<String>();
    for (final Map<String, Object> vars : this.stack) {
      set.addAll(vars.keySet());
    }
    return set;
  }

  public Collection<Object> values() {

    final HashSet<Object> set = new HashSet<Object>();
    for (final Map<String, Object> vars : this.stack) {
      set.addAll(vars.values());
    }
    return set;
  }

  public Set<Map.Entry<String, Object>> entrySet() {

    final HashMap<String, Object> map = new HashMap<String, Object>();
    for (final Iterator<Map<String, Object>> it = this.stack.descendingIterator(); it.hasNext();) {
      map.putAll(it.next());
    }
    return map.entrySet();
  }
}
