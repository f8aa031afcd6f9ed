/*
 * Compares Base64Codec with java.util.Base64, then checks its decoders on char arrays and on byte
 * arrays that contain line breaks.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class Base64CodecTest {

    @Test
    void encodesLikeTheStandardAndDecodesBack() {
        // Lengths 0 to 7 cover no padding, one pad character and two pad characters, each with
        // zero, one or two full groups before it.
        for (int len = 0; len < 8; len++) {
            byte[] data = new byte[len];
            // Values start above 127, so the early bytes are negative Java bytes and the codec has
            // to treat them as unsigned.
            for (int i = 0; i < len; i++)
                data[i] = (byte) (200 + 17 * i);
            String enc = Base64Codec.encode(data);
            assertEquals(Base64.getEncoder().encodeToString(data), enc);
            assertArrayEquals(data, Base64Codec.decodeBase64(enc));
            char[] chars = enc.toCharArray();
            assertArrayEquals(data, Base64Codec.decode(chars, 0, null, 0, chars.length));
        }
    }

    @Test
    void decodingSkipsLineBreaksAndReadsByteSources() {
        byte[] text = "aGVs\r\nbG8=".getBytes(StandardCharsets.US_ASCII);
        // The CR LF in the middle of the text is skipped, and the padding ends the data at five
        // bytes.
        assertArrayEquals("hello".getBytes(StandardCharsets.US_ASCII), Base64Codec.decode(text, 0, text.length, new byte[2]));
        assertEquals("dXNlcjpwdw==", new String(Base64Codec.encode("user:pw")));
    }
}
