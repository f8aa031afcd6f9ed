/*
 * Wraps a caller's collection, passing reads through and throwing UnsupportedOperationException
 * from every mutator.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A Collection that refuses operations that modify its contents.
 * The read operations size(), isEmpty(), contains(), iterator() and toArray()
 * are passed on to the wrapped collection; containsAll() is refused as well.
 */
public class ImmutableCollection<E> implements Collection<E>
{
    /**
     * Holds the caller's collection itself, so later changes made to it show through this wrapper.
     */
    final Collection<E> delegate;

    public ImmutableCollection(Collection<E> delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public int size()
    {
        return delegate.size();
    }

    @Override
    public boolean isEmpty()
    {
        return delegate.isEmpty();
    }

    @Override
    public boolean contains(Object o)
    {
        return delegate.contains(o);
    }

    @Override
    public Iterator<E> iterator()
    {
        // The iterator comes from an unmodifiable view, so Iterator.remove throws instead of
        // changing the wrapped collection.
        return Collections.unmodifiableCollection(delegate).iterator();
    }

    @Override
    public Object[] toArray()
    {
        // Returns whatever array the wrapped collection produces.
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a)
    {
        // Follows the wrapped collection's rule for using a.
        return delegate.toArray(a);
    }

    /*-------------------------- Refuse all mutating operations --------------------------*/

    @Override
    public boolean add(E e)
    {
        throw new UnsupportedOperationException("ImmutableSet.add(E e)");
    }

    @Override
    public boolean remove(Object o)
    {
        throw new UnsupportedOperationException("ImmutableSet.remove(Object o)");
    }

    @Override
    public boolean containsAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("ImmutableSet.containsAll(Collection<?> c)");
    }

    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        throw new UnsupportedOperationException("ImmutableSet.addAll(Collection<? extends E> c)");
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("ImmutableSet.retainAll(Collection<?> c)");
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("ImmutableSet.removeAll(Collection<?> c)");
    }

    @Override
    public void clear()
    {
        throw new UnsupportedOperationException("ImmutableSet.clear()");
    }
}
