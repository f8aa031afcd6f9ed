/*
 * Converts binary column values, held as BinaryValue, between Base64 text, query literals and
 * display text. Incoming text is Base64-decoded into a BinaryValue, and outgoing native values are
 * re-encoded as Base64. Query literals take a hex or Base64 form depending on the field's format.
 * The Object-based overrides only cast and hand off to the typed methods.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr.type;

import com.ellefen.phoenix6_00_1327.api.NativeMetaField;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.type.Base64Codec;
import com.ellefen.phoenix6_00_1327.api.type.BinaryValue;
import com.ellefen.phoenix6_00_1327.api.type.CharArrays;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.HexCodec;
import com.ellefen.phoenix6_00_1327.api.type.LiteralFormatter;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

public class BinaryHandler extends ValueConverter
{

    public static final BinaryHandler BINARY_HANDLER = new BinaryHandler();

    public BinaryValue parseBinary(Object obj, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // The incoming value must be a CharSequence of Base64 text. It is copied into a char array
        // so the whole range can be decoded in one call, with a null destination and the bytes
        // taken from the return value.
        char c[] = CharArrays.toCharArray2((CharSequence)obj);
        return ValueFactory.bitsFromBytes(Base64Codec.decode(c, 0, null, 0, c.length));
    }

    public Object toNativeBytes(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // The native form is the Base64 encoding of every byte, the inverse of parseBinary.
        byte rawData[] = value.getBytes();
        return new String(Base64Codec.encode(rawData, 0, null, 0, rawData.length));
    }

    public String formatQuery(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        // A null value gives the literal null in every format, before any byte is read.
        if(value == null)
            return "null";
        byte rawData[] = value.getBytes();
        if(metaField.getDataType().getTypeName() == ColumnMetadata.ODATA2_FORMAT)
        {
            // The array holds an X, two quotes and two hex digits per byte. For example, 2 bytes
            // need 3 + 4 = 7 chars laid out as X'hhhh', with the hex written from offset 2 so the
            // closing quote set at the end is not overwritten.
            int quotedLength = 3 + rawData.length * 2;
            char quoted[] = new char[quotedLength];
            int n = 0;
            quoted[n++] = 'X';
            quoted[n++] = '\'';
            quoted[quotedLength - 1] = '\'';
            HexCodec.encodeHex(rawData, 0, quoted, 2, rawData.length);
            return new String(quoted);
        }
        if(metaField.getDataType().getTypeName() == ColumnMetadata.ODATA4_FORMAT)
        {
            // Base64 length of the data, wrapped in binary'...'
            int codedLength = 4 * (rawData.length / 3 + (rawData.length % 3 != 1 && rawData.length % 3 != 2 ? 0 : 1));
            // The array holds seven chars for the prefix and opening quote, plus one closing
            // quote. With 4 bytes the padded Base64 takes 4 * (1 + 1) = 8 chars, so the array
            // holds 16 and encoding starts at offset 7, just after the opening quote.
            int quotedLength = 8 + codedLength;
            char quoted[] = new char[quotedLength];
            quoted[0] = 'b';
            quoted[1] = 'i';
            quoted[2] = 'n';
            quoted[3] = 'a';
            quoted[4] = 'r';
            quoted[5] = 'y';
            quoted[6] = '\'';
            quoted[quotedLength - 1] = '\'';
            Base64Codec.encode(rawData, 0, quoted, 7, rawData.length);
            return new String(quoted);
        } else
        {
            // Formats other than the two OData ones get bare Base64 with no prefix or quotes.
            return new String(Base64Codec.encode(rawData, 0, null, 0, rawData.length));
        }
    }

    public String toDisplayString(BinaryValue value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return LiteralFormatter.formatBinaryLimited(value, 64);
    }

    @Override
    public Object toQueryValue(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return formatQuery((BinaryValue)value, metaField, session);
    }

    @Override
    public Object toNativeObject(Object value, NativeMetaField metaField, RestSession session)
        throws PhoenixException
    {
        return toNativeBytes((BinaryValue)value, metaField, session);
    }

    @Override
    public String toString(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toDisplayString((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toQuery(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return formatQuery((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toNative(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return toNativeBytes((BinaryValue)value, (NativeMetaField)metaField, (RestSession)session);
    }

    @Override
    public Object toJava(Object value, Object metaField, Object session)
        throws PhoenixException
    {
        return parseBinary(value, (NativeMetaField)metaField, (RestSession)session);
    }
}
