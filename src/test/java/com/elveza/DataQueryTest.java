/*
 * Runs UserAPI queries against one session started over a data.csv of eight code, indicator, date
 * and value records. It checks time-series, cross-section, calendar and table replies, error
 * replies without data, both toDataFrame modes of each reply type, and the refusal of replies
 * whose counts overrun their bytes. Tables logged by toDataFrame are found in the captured
 * standard output.
 */
package com.elveza;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elveza.api.UserAPI;
import com.elveza.entity.EQCtrData;
import com.elveza.entity.EQData;
import com.elveza.entity.ReturnSignal;
import com.elveza.resolver.EQCtrDataResolver;
import com.elveza.resolver.EQDataResolver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * CapturedOutput holds what reached standard output, so these checks rely on the logged tables
 * being written there.
 */
@ExtendWith(OutputCaptureExtension.class)
class DataQueryTest {
    /**
     * Replies are expected to list the codes in this same order.
     */
    private static final String CODES = "600000.SH,000001.SZ";

    @TempDir
    static Path dir;

    static UserAPI userAPI;

    @BeforeAll
    static void start() throws Exception {
        // Only 600000.SH has a value on every date and the lower-case "volume" indicator, while
        // 000001.SZ has no CLOSE on 2024-01-04.
        userAPI = Joined.started(dir,
                "600000.SH,CLOSE,2024-01-02,10.5",
                "600000.SH,CLOSE,2024-01-03,10.8",
                "600000.SH,CLOSE,2024-01-04,11",
                "600000.SH,NAME,2024-01-04,Bank",
                "600000.SH,volume,2024-01-04,1200",
                "000001.SZ,CLOSE,2024-01-02,9.1",
                "000001.SZ,CLOSE,2024-01-03,9.4",
                "000001.SZ,NAME,2024-01-04,Ping").userAPI;
    }

    @Test
    void timeSeries() {
        // Cube indexing is [date][code][indicator], so [0][0][0] is 600000.SH on 2024-01-02 (10.5)
        // and [1][1][0] is 000001.SZ on 2024-01-03 (9.4).
        EQData eqData = userAPI.csd(CODES, "CLOSE", "2024-01-02", "2024-01-03", "");
        assertEquals(0, eqData.getErrCode());
        assertArrayEquals(new String[] {"600000.SH", "000001.SZ"}, eqData.getCodeArray());
        assertArrayEquals(new String[] {"2024-01-02", "2024-01-03"}, eqData.getDateArray());
        assertEquals(10.5, eqData.getValueArray()[0][0][0]);
        assertEquals(9.4, eqData.getValueArray()[1][1][0]);
    }

    @Test
    void crossSection() {
        // The text "11" comes back as the Double 11.0, and the missing CLOSE of 000001.SZ on
        // 2024-01-04 comes back as null.
        EQData eqData = userAPI.css(CODES, "CLOSE,NAME", "");
        assertArrayEquals(new String[] {"2024-01-04"}, eqData.getDateArray());
        assertArrayEquals(new Object[] {11.0, "Bank"}, eqData.getValueArray()[0][0]);
        assertArrayEquals(new Object[] {null, "Ping"}, eqData.getValueArray()[0][1]);
    }

    @Test
    void calendar() {
        // Only dates present in the data count: 01-03..01-09 yields 01-03 and 01-04, one step past
        // 01-03 is 01-04, and 01-01..01-03 holds two dates, returned in dataOreqid.
        assertArrayEquals(new String[] {"2024-01-03", "2024-01-04"}, userAPI.tradedates("2024-01-03", "2024-01-09", "").getDateArray());
        assertArrayEquals(new String[] {"2024-01-04"}, userAPI.getdate("2024-01-03", 1, "").getDateArray());
        ReturnSignal count = userAPI.tradedatesnum("2024-01-01", "2024-01-03", "");
        assertEquals(0, count.getErrId());
        assertEquals(2, count.getDataOreqid());
    }

    @Test
    void table() {
        EQCtrData eqCtrData = userAPI.ctr(CODES, "CLOSE,NAME", "");
        assertEquals(2, eqCtrData.getRow());
        assertArrayEquals(new String[] {"CLOSE", "NAME"}, eqCtrData.getIndicatorArray());
        assertArrayEquals(new Object[] {11.0, "Bank"}, eqCtrData.getValueArray()[0]);
        assertArrayEquals(new Object[] {null, "Ping"}, eqCtrData.getValueArray()[1]);
    }

    @Test
    void errorRepliesCarryTheirNameAndNoData() {
        // An empty code list with the mode and row arguments is expected to give error 10003001
        // named EQERR_INPARAM_EMPTY, with the arrays left null.
        EQData eqData = userAPI.csd("", "CLOSE", "2024-01-02", "2024-01-03", "", 1, 1);
        assertEquals(10003001, eqData.getErrCode());
        assertEquals("EQERR_INPARAM_EMPTY", eqData.getErrString());
        assertNull(eqData.getCodeArray());
        EQCtrData eqCtrData = userAPI.ctr("", "CLOSE", "", 1);
        assertEquals("EQERR_INPARAM_EMPTY", eqCtrData.getErrString());
        assertNull(eqCtrData.getValueArray());
        ReturnSignal signal = userAPI.tradedatesnum("2024-01-03", "2024-01-02", "");
        assertEquals("EQERR_START_BIGTHAN_END", signal.getErrString());
    }

    @Test
    void eqDataToDataFrame(CapturedOutput output) {
        // Mode 0 returns the data; mode 1 with row index 1 returns null and logs rows sorted on
        // code, so the last 000001.SZ row precedes the first 600000.SH row.
        assertEquals(CODES.split(",")[0], userAPI.csd(CODES, "CLOSE", "2024-01-02", "2024-01-03", "", 0, 1).getCodeArray()[0]);
        assertNull(userAPI.csd(CODES, "CLOSE", "2024-01-02", "2024-01-03", "", 1, 1));
        String byCode = output.getOut();
        assertTrue(byCode.contains("CODES  DATES  CLOSE"));
        assertTrue(byCode.indexOf("000001.SZ  2024-01-03") < byCode.indexOf("600000.SH  2024-01-02"));
        assertNull(userAPI.csd(CODES, "CLOSE", "2024-01-02", "2024-01-03", "", 1, 2));
        // Skipping the output already read leaves only the second table, which is sorted on date.
        String byDate = output.getOut().substring(byCode.length());
        assertTrue(byDate.indexOf("600000.SH  2024-01-02  10.5") < byDate.indexOf("000001.SZ  2024-01-03  9.4"));
        // A query given mode 3 still returns its data, while toDataFrame(3, 1) on that data logs
        // the error and returns null.
        EQData eqData = userAPI.csd(CODES, "CLOSE", "2024-01-02", "2024-01-03", "", 3, 1);
        assertEquals(10.5, eqData.getValueArray()[0][0][0]);
        assertNull(eqData.toDataFrame(3, 1));
        assertTrue(output.getOut().contains("param todataframe error!"));
        // A reply of error 0 and no data prints an empty table.
        assertNull(EQDataResolver.explainEqData(new byte[16]).toDataFrame(1, 1));
        // With no indicators, the header ends right after "DATES" and its gap.
        assertTrue(output.getOut().contains("CODES  DATES  \n"));
    }

    @Test
    void eqCtrDataToDataFrame(CapturedOutput output) {
        EQCtrData eqCtrData = userAPI.ctr("600000.SH", "volume", "");
        assertSame(eqCtrData, eqCtrData.toDataFrame(0));
        assertNull(userAPI.ctr("600000.SH", "volume", "", 1));
        // The lower-case indicator is printed upper-cased, and 1200 is printed as 1200.0.
        assertTrue(output.getOut().contains("VOLUME  \n1200.0  "));
        assertNull(eqCtrData.toDataFrame(2));
        assertTrue(output.getOut().contains("param todataframe error!"));
        assertNull(EQCtrDataResolver.explainEqCtrData(new byte[16]).toDataFrame(1));
    }

    @Test
    void malformedRepliesAreRefused() {
        // A header of error 0, id 0 and body length 12, then counts that the bytes left can't hold.
        byte[] reply = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0).putInt(0).putLong(12).putInt(1000).putInt(1000).putInt(1000).array();
        // The body holds only 12 bytes, which is room for the three counts of 1000 but none of the
        // data they describe.
        assertThrows(IllegalArgumentException.class, () -> EQDataResolver.explainEqData(reply));
        assertThrows(IllegalArgumentException.class, () -> EQCtrDataResolver.explainEqCtrData(reply));
    }
}
