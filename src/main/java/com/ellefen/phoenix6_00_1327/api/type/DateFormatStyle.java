/*
 * Lists the four styles in which a date value can be written.
 */
package com.ellefen.phoenix6_00_1327.api.type;

public enum DateFormatStyle {
    ISO, EPOCH, ODATA2, ODATA4;

}
