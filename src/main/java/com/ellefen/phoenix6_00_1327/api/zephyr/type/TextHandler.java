/*
 * Reuses the base string conversions unchanged through one shared instance.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

public class TextHandler extends BaseHandler
{

    public static final TextHandler TEXT_HANDLER = new TextHandler();
}
