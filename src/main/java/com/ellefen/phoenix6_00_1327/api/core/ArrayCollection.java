/*
 * Wraps a caller's array as a fixed-size, read-only Collection without copying it. Lookups,
 * iteration and toArray read the array directly. Every method that would add or remove elements
 * throws UnsupportedOperationException, so the size always equals the array's length.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayCollection<E> implements Collection<E> {

    /**
     * Held by reference, not copied, so any later writes by the caller to this array show up in
     * contents and iteration.
     */
    private final E[] elements;

    public ArrayCollection(E[] elements) {
        this.elements = elements;
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public boolean isEmpty() {
        return elements.length == 0;
    }

    @Override
    public boolean contains(Object object) {
        // Linear scan: a null argument matches a null element, otherwise the argument's equals
        // decides; e.g. contains("a") on {null, "a"} is true on the second element.
        for(Object element : elements) {
            if(object == null ? element == null : object.equals(element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            // Index of the element last returned; starting at -1 makes the first next() return
            // elements[0].
            private int index = -1;

            @Override
            public boolean hasNext() {
                // For a 3-element array, after next() has returned index 2 this tests 3 < 3 and
                // reports false.
                return index + 1 < elements.length;
            }

            @Override
            public E next() {
                if(hasNext()) {
                    return elements[++index];
                } else {
                    throw new NoSuchElementException();
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("remove()");
            }
        };
    }

    @Override
    public E[] toArray() {
        // Arrays.copyOf gives a new array with the same runtime component type, so writes to the
        // result do not reach the backing array.
        return Arrays.copyOf(elements, elements.length);
    }

    @Override
    public <Type> Type[] toArray(Type[] array) {
        // Too small an argument gets a fresh array of the argument's runtime type; otherwise
        // elements are copied in, and a null is written just past the last one, e.g. 2 elements
        // into a length-5 array fill slots 0-1, null slot 2 and leave slots 3-4 untouched.
        if(array.length < elements.length) {
            return (Type[])Arrays.copyOf(elements, elements.length, array.getClass());
        } else {
            System.arraycopy(elements, 0, array, 0, elements.length);
            if(array.length > elements.length) {
                array[elements.length] = null;
            }
            return array;
        }
    }

    @Override
    public boolean add(E e) {
        // Like every mutator here, this always throws, because the backing array cannot change
        // length.
        throw new UnsupportedOperationException("add(E)");
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("remove(Object)");
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // An empty argument returns true; each item costs a full scan through contains.
        for(Object item : collection) {
            if(!contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("addAll(Collection<E>)");
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("removeAll(Collection<E>)");
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("retainAll(Collection<E>)");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("clear()");
    }
}
