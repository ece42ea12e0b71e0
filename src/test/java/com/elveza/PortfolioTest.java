/*
 * Takes one portfolio through create, order, two cash transfers, query, report and delete, then
 * checks the error codes for duplicate names, unknown portfolios and a bad transfer type. The same
 * session answers the text and picture recognition calls, and their empty inputs give null. Both
 * test methods share one session whose data.csv is empty.
 */
package com.elveza;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elveza.api.UserAPI;
import com.elveza.entity.EQData;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortfolioTest {

    @TempDir
    static Path dir;

    static UserAPI userAPI;

    @BeforeAll
    static void start() throws Exception {
        userAPI = Joined.started(dir).userAPI;
    }

    @Test
    void portfolioLife() {
        assertEquals(0, userAPI.pcreate("P1", "Growth", 1000000, "", ""));
        assertEquals(0, userAPI.porder("600000.SH,100,10.5", "P1", "", ""));
        // Expected cash is 1000000 + 500 - 200 = 1000300, so type "1" adds, type "2" subtracts,
        // and the order leaves CASH unchanged.
        assertEquals(0, userAPI.pctransfer("P1", "1", "2024-01-02", 500, "", ""));
        assertEquals(0, userAPI.pctransfer("P1", "2", "2024-01-02", 200, "", ""));
        EQData all = userAPI.pquery("");
        assertArrayEquals(new String[] {"P1"}, all.getCodeArray());
        assertArrayEquals(new String[] {"NAME", "CASH", "ORDERS"}, all.getIndicatorArray());
        assertArrayEquals(new Object[] {"Growth", 1000300.0, 1.0}, all.getValueArray()[0][0]);
        // preport returns the indicators in the order they were asked for, not in pquery's order.
        EQData one = userAPI.preport("P1", "ORDERS,CASH", "");
        assertArrayEquals(new Object[] {1.0, 1000300.0}, one.getValueArray()[0][0]);
        assertEquals(0, userAPI.pdelete("P1", ""));
        // Once P1 is deleted, both query and report on it fail with the same error code.
        assertEquals(10000009, userAPI.pquery("").getErrCode());
        assertEquals(10000009, userAPI.preport("P1", "CASH", "").getErrCode());
    }

    @Test
    void portfolioErrors() {
        assertEquals(0, userAPI.pcreate("P2", "Value", 1000, "", ""));
        // A second create of an existing name fails, and an order for the unknown P9 gets that
        // same code.
        assertEquals(10000012, userAPI.pcreate("P2", "Value", 1000, "", ""));
        assertEquals(10000012, userAPI.porder("600000.SH,100,10.5", "P9", "", ""));
        assertEquals(10003003, userAPI.pctransfer("P2", "3", "2024-01-02", 100, "", ""));
        // Deleting P2 keeps it out of pquery in portfolioLife, whose expected code array lists
        // only P1.
        assertEquals(0, userAPI.pdelete("P2", ""));
    }

    @Test
    void textRecognition() {
        assertEquals("债券 bond 2024", userAPI.aibondtext("债券 bond 2024", ""));
        assertEquals("3", userAPI.aibondpic(new byte[] {1, 2, 3}, ""));
        assertNull(userAPI.aibondtext("", ""));
        assertNull(userAPI.aibondpic(new byte[0], ""));
    }
}
