/*
 * Holds one query reply as parallel code, indicator and date arrays, a value cube indexed
 * [date][code][indicator], and an error code and string. Resolvers and callers fill it through the
 * setters. toDataFrame reads the three arrays together, flattens the cube into one map per (date,
 * code) pair keyed by upper-cased indicator names, optionally sorts the rows, and logs them as a
 * text table.
 */
package com.elveza.entity;

import com.elveza.format.ComparatorAsc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Three-dimensional result: valueArray is indexed [date][code][indicator], filled by
 * EQDataResolver.
 */
public class EQData implements DataObject{
    /**
     * Per-instance logger; toDataFrame writes the table at info level and a bad mode at error
     * level.
     */
    private Logger LOG = LoggerFactory.getLogger(EQData.class);

    /**
     * toDataFrame never reads this, so a table is still logged for a reply that carries an error.
     */
    private int errCode;
    private String errString;
    private String[] codeArray;
    private String[] indicatorArray;
    private String[] dateArray;
    /**
     * For toDataFrame, each dimension must be at least dateArray.length, codeArray.length and
     * indicatorArray.length, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private Object[][][] valueArray;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrString() {
        return errString;
    }

    public void setErrString(String errString) {
        this.errString = errString;
    }

    public String[] getCodeArray() {
        return codeArray;
    }

    public void setCodeArray(String[] codeArray) {
        this.codeArray = codeArray;
    }

    public String[] getIndicatorArray() {
        return indicatorArray;
    }

    public void setIndicatorArray(String[] indicatorArray) {
        this.indicatorArray = indicatorArray;
    }

    public String[] getDateArray() {
        return dateArray;
    }

    public void setDateArray(String[] dateArray) {
        this.dateArray = dateArray;
    }

    /**
     * Returns the field itself, so a change to the returned array changes this object.
     */
    public Object[][][] getValueArray() {
        return valueArray;
    }

    public void setValueArray(Object[][][] valueArray) {
        this.valueArray = valueArray;
    }

    @Override
    public String toString() {
        // deepToString prints each nested value of the cube, and a null array prints as "null".
        return "EQData{" +
                "\nerrCode=" + errCode +
                ",\nerrString=" + errString +
                ",\ncodeArray=" + Arrays.toString(codeArray) +
                ", indicatorArray=" + Arrays.toString(indicatorArray) +
                ", dateArray=" + Arrays.toString(dateArray) +
                ", valueArray=" + Arrays.deepToString(valueArray) +
                '}';
    }

    /**
     * Mode 0 returns this unchanged; mode 1 logs a text table of one row per date and code and
     * returns null, sorted on the code when rowIndex is 1, on the date when it is 2, otherwise
     * left in order; any other mode logs an error and returns null.
     */
    public EQData toDataFrame(int todataframe, int rowIndex){
        if(todataframe==0){
            return this;
        }else if(todataframe==1) {
            // Every header word and cell is followed by this two-space gap, so each line ends in
            // it, e.g. "CODES  DATES  CLOSE  ".
            String blank = "  ";
            // A reply with no data leaves the arrays null, which prints an empty table.
            String[] dateArray = this.dateArray == null ? new String[0] : this.dateArray;
            String[] indicatorArray = this.indicatorArray == null ? new String[0] : this.indicatorArray;
            // Rows come out date-major: with 2 dates and 2 codes the order is (d0,c0), (d0,c1),
            // (d1,c0), (d1,c1).
            List<Map<String, Object>> unsortDatas = new ArrayList<>();
            for (int i = 0; i < dateArray.length; i++) {
                for (int j = 0; j < codeArray.length; j++) {
                    Map<String, Object> unsortData = new HashMap<>();
                    unsortData.put("CODES", codeArray[j]);
                    unsortData.put("DATES", dateArray[i]);
                    for (int k = 0; k < indicatorArray.length; k++) {
                        // Upper-casing turns "volume" into "VOLUME"; two indicators that differ
                        // only in case share one key, and the later one wins.
                        unsortData.put(indicatorArray[k].toUpperCase(), valueArray[i][j][k]);
                    }
                    unsortDatas.add(unsortData);
                }
            }
            // List.sort is stable, so rows with the same code keep their date order, and rows with
            // the same date keep their code order.
            if (rowIndex == 1) {
                unsortDatas.sort(new ComparatorAsc("CODES"));
            } else if (rowIndex == 2) {
                unsortDatas.sort(new ComparatorAsc("DATES"));
            }

            StringBuffer stringBuffer = new StringBuffer("\nCODES").append(blank).append("DATES").append(blank);
            for (String indicator : indicatorArray) {
                stringBuffer.append(indicator.toUpperCase()).append(blank);
            }
            stringBuffer.append("\n");
            for (Map<String, Object> data : unsortDatas) {
                stringBuffer.append(data.get("CODES")).append(blank).append(data.get("DATES")).append(blank);
                for (String indicator : indicatorArray) {
                    // String.valueOf prints a null or absent cell as "null", so one missing value
                    // does not drop the row.
                    stringBuffer.append(String.valueOf(data.get(indicator.toUpperCase()))).append(blank);
                }
                stringBuffer.append("\n");
            }
            // The whole table goes out in a single log call, so its lines are not interleaved with
            // other log output.
            LOG.info(stringBuffer.toString());
            return null;
        }else{
            LOG.error("param todataframe error!");
            return null;
        }
    }
}
