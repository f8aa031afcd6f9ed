package com.ellefen.phoenix6_00_1327.api.core;

import java.util.Set;

/**
 * A Set that refuses operations that modify its contents.
 * The read operations size(), isEmpty(), contains(), iterator(), toArray(), equals() and hashCode()
 * are passed on to the wrapped set.
 */
public class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E>
{
    /**
     * Set behaviour such as uniqueness comes entirely from the wrapped set.
     */
    public ImmutableSet(Set<E> delegate)
    {
        super(delegate);
    }

    @Override
    public boolean equals(Object o)
    {
        return o == this || delegate.equals(o);
    }

    @Override
    public int hashCode()
    {
        return delegate.hashCode();
    }
}
