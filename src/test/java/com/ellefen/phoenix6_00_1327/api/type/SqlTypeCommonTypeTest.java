/*
 * Tries every pair of SqlType constants, each type paired with itself included, and requires
 * commonType to give the same result in either order; the failure message names the pair.
 */
package com.ellefen.phoenix6_00_1327.api.type;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SqlTypeCommonTypeTest {

    @Test
    void commonTypeDoesNotDependOnOperandOrder() {
        for (SqlType a : SqlType.values()) {
            for (SqlType b : SqlType.values()) {
                assertEquals(SqlType.commonType(a, b), SqlType.commonType(b, a), a + " with " + b);
            }
        }
    }
}
