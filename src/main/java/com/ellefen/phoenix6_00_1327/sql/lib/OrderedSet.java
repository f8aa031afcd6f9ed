package com.ellefen.phoenix6_00_1327.sql.lib;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A set that keeps its elements in insertion order and gives them positions. The other set names
 * of the engine ({@link ObjectSet}, {@link NameCollection}, {@link BaseSet}, {@link ParseNode})
 * are this class.
 */
public class OrderedSet implements ObjectSet, ParseNode, IndexedList, Iterable<Object> {
    private final ArrayList<Object> elements = new ArrayList<Object>();
    private final HashMap<Object, Integer> positions = new HashMap<Object, Integer>();

    public OrderedSet() {
    }

    /**
     * Adds the element unless it is already present; returns true when it was added.
     */
    @Override
    public boolean add(Object o) {
        if (positions.containsKey(o)) {
            return false;
        }
        positions.put(o, elements.size());
        elements.add(o);
        return true;
    }

    @Override
    public boolean addAll(IndexedList items) {
        boolean changed = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                changed |= add(items.get(i));
            }
        }
        return changed;
    }

    @Override
    public boolean addAll(OrderedSet items) {
        boolean changed = false;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                changed |= add(items.get(i));
            }
        }
        return changed;
    }

    @Override
    public boolean addAll(Object[] items) {
        boolean changed = false;
        if (items != null) {
            for (Object o : items) {
                changed |= add(o);
            }
        }
        return changed;
    }

    @Override
    public boolean contains(Object o) {
        return positions.containsKey(o);
    }

    public boolean containsAll(BaseSet other) {
        for (int i = 0; i < other.size(); i++) {
            if (!contains(other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    public int getIndex(Object o) {
        Integer i = positions.get(o);
        return i == null ? -1 : i;
    }

    /**
     * Removes the element at index; the elements after it move up one position.
     */
    public Object remove(int index) {
        Object o = elements.remove(index);
        positions.remove(o);
        for (int i = index; i < elements.size(); i++) {
            positions.put(elements.get(i), i);
        }
        return o;
    }

    @Override
    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void clear() {
        elements.clear();
        positions.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] a) {
        if (a.length < elements.size()) {
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), elements.size());
        }
        for (int i = 0; i < elements.size(); i++) {
            a[i] = (T) elements.get(i);
        }
        if (a.length > elements.size()) {
            a[elements.size()] = null;
        }
        return a;
    }

    @Override
    public Iterator<Object> iterator() {
        return elements.iterator();
    }

    /**
     * Returns a set holding the elements of first followed by those of second. Either may be null;
     * when one is null or empty the other is returned as is.
     */
    public static OrderedSet union(OrderedSet first, OrderedSet second) {
        if (second == null || second.isEmpty()) {
            return first;
        }
        if (first == null || first.isEmpty()) {
            return second;
        }
        OrderedSet result = new OrderedSet();
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
