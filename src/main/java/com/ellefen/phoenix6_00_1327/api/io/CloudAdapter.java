/*
 * Manages a group of adapters, which can be reached by insertion position, by the key each was
 * added under, or by the name of its current target. It also owns a swappable row counter and
 * routes errors. Errors reported while no transaction is set wait in a short queue, and setting a
 * transaction moves them into it.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.Marker;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaTable;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.lib.ObjectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class CloudAdapter implements Marker {
static String footprint = "$Revision$"; 

	private final ArrayList<AbstractAdapter> items = new ArrayList<AbstractAdapter>();
	/**
	 * Keyed lookup; adding the same key twice replaces the map entry, but the list keeps both
	 * items.
	 */
	private final HashMap<String, AbstractAdapter> itemsByName = new HashMap<String, AbstractAdapter>();
	private final Logger log;
	/**
	 * swapCounter and restoreCounter replace this limiter, and the setCounter and getCounterCount
	 * methods act on whichever limiter is current.
	 */
	private RowLimiter counter = new RowLimiter();
	private ConnectionContext transaction;
	ObjectList errors;
	
	public CloudAdapter(String toString) {
		// The logger name is a fixed prefix followed by the constructor argument.
		this.log = Logger.getLogger("datadirect.cloud.adapter." + toString);
	}

	/**
	 * Adds a new AbstractAdapter item which is to be managed by this CloudAdapter.
	 * @param item - The AbstractAdapter to manage.
	 * @param key - a unique name for this <code>item</code>.
	 */
	public void addItem(AbstractAdapter item, String key) {
		items.add(item);
		itemsByName.put(key, item);
	}

	public AbstractAdapter getItemByKey(String key) {
		AbstractAdapter item = itemsByName.get(key);
		return item;
	}

	/**
	 * Returns the AbstractAdapter associated with a given target named
	 * <code>name</code> or <code>null</code> if the name is not found.
	 * 
	 * @param name - Name of the target to find.
	 * @return AbstractAdapter that has currentTarget.getName() equal to the given name
	 */
	public AbstractAdapter findByName(String name) {
		int qty = items.size();
		for (int i=0; i < qty; i++) {
			AbstractAdapter item = items.get(i);
			if (item.currentTarget.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}

	public AbstractAdapter findByTable(MetaTable table) {
		// Looks up by the table's schema name, so it only finds items that were added with that
		// name as their key.
		String key = table.getSchema().getName();
		return itemsByName.get(key);
	}

	public int size() {
		return items.size();
	}
	
	public Logger getLogger() {
		return log;
	}

	public AbstractAdapter getItem(int index) {
		return items.get(index);
	}

	public void setTransaction(ConnectionContext transaction) {
		// The transaction is assigned before draining, so reportError sends each queued error to
		// the new transaction instead of queueing it again; a null transaction leaves the queue
		// untouched.
		this.transaction = transaction;
		if (transaction != null) {
			DriverException[] aes =drainErrors();
			for (DriverException ae : aes) {
				reportError(ae);
			}
		}
	}

	public ConnectionContext getTransaction() {
		return transaction;
	}

	public Object swapCounter(int limit, int chunk) {
		RowLimiter oldCounter = counter;
		counter = new RowLimiter();
		counter.setLimit(limit);
		counter.setChunkSize(chunk);
		// Returned as Object so the caller can pass it back unchanged to restoreCounter.
		return oldCounter;
	}

	public RowLimiter getCounter() {
		return counter;
	}

	public void restoreCounter(Object obj){
		counter = (RowLimiter) obj;
	}
	
	public void setCounterLimit(int limit) {
		counter.setLimit(limit);
	}

	public void setCounterChunkSize(int chunkSize) {
		counter.setChunkSize(chunkSize);
	}
	
	public void setCounterCount(int count) {
		counter.setCount(count);
	}

	public int getCounterCount() {
		return counter.getCount();
	}

	public DriverException[] drainErrors() {
		if (errors == null) return DriverException.EMPTY;
		DriverException[] aes = new DriverException[errors.size()];
		errors.toArray(aes);
		errors.clear();
		return aes;
	}

	public void queueError(PhoenixException ae) {
		// The queue holds at most ten errors. When it already has ten, the oldest is dropped
		// before adding. An equal error that is already queued is moved to the end rather than
		// kept twice.
		if (errors == null) {
			errors = new ObjectList();
		} else if (errors.size() > 9) {
			errors.removeFirst();
		}
		int p = errors.indexOf(ae);
		if (p>=0) {
			errors.remove(p);
		}
		errors.add(ae);
	}
	
	public void reportError(PhoenixException ae) {
		if (transaction != null) {
			transaction.addError(ae);
		} else {
			queueError(ae);
		}
	}

	public int checkNonNegative(int value) throws DriverException {
		// Delegates to the first item, so at least one item must have been added.
		return getItem(0).checkNonNegative(value);
	}
}
