package com.ellefen.phoenix6_00_1327.sql.lib;

import java.lang.reflect.Array;

/**
 * Static helpers over arrays of any component type.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /**
     * Returns a shallow copy of the given array (of any component type), or null for null.
     */
    public static Object copyArray(Object source) {
        if (source == null) {
            return null;
        }
        int length = Array.getLength(source);
        Object copy = Array.newInstance(source.getClass().getComponentType(), length);
        System.arraycopy(source, 0, copy, 0, length);
        return copy;
    }

    /**
     * Copies the first count elements of source into dest.
     */
    public static void copyArray(Object source, Object dest, int count) {
        System.arraycopy(source, 0, dest, 0, count);
    }

    /**
     * Returns a new array of the same component type with newSize elements; the leading elements
     * are copied from source.
     */
    public static Object resizeArray(Object source, int newSize) {
        Object result = Array.newInstance(source.getClass().getComponentType(), newSize);
        int oldSize = Array.getLength(source);
        System.arraycopy(source, 0, result, 0, Math.min(oldSize, newSize));
        return result;
    }

    /**
     * Fills the array with 0, 1, 2 ...
     */
    public static void fillSequence(int[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = i;
        }
    }

    /**
     * Returns the index of the first element identical to or equal to value, or -1.
     */
    public static int find(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value || (value != null && value.equals(array[i]))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when both arrays hold the same set of values, regardless of order and repeats.
     */
    public static boolean haveEqualSets(int[] first, int[] second) {
        if (first == null || second == null) {
            return first == second;
        }
        return containsAll(first, second) && containsAll(second, first);
    }

    private static boolean containsAll(int[] set, int[] values) {
        for (int v : values) {
            boolean found = false;
            for (int s : set) {
                if (s == v) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the indexes of the true elements, in ascending order.
     */
    public static int[] trueIndexes(boolean[] flags) {
        int count = 0;
        for (boolean b : flags) {
            if (b) {
                count++;
            }
        }
        int[] result = new int[count];
        int j = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                result[j++] = i;
            }
        }
        return result;
    }
}
