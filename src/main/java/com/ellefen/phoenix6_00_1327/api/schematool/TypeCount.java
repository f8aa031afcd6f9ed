/*
 * Holds one native type name with a count that MappedTable.getRowCount sums over a column's
 * typeCounts slots; the min and max counts are public fields that are also read through getters.
 */
package com.ellefen.phoenix6_00_1327.api.schematool;

public class TypeCount {
   static String           footprint   = "$Revision$";
    private String nativeTypeName;
    protected int count;
    public int minCount;
    public int maxCount;


    public void setNativeTypeName(String nativeTypeName) {
        this.nativeTypeName = nativeTypeName;
    }

    public String getNativeTypeName() {
        return nativeTypeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    
    public int getMinCount() { return minCount; }
    
    public int getMaxCount() { return maxCount; }
    
}
