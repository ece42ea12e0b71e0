/*
 * Holds one decoded two-dimensional reply: an error code with its text, row and column counts,
 * indicator names that head the columns, and a grid of cell values, all filled through setters by
 * EQCtrDataResolver. toString prints every field and uses arrayToString to render the grid line by
 * line. toDataFrame either hands back the same object or writes the grid to the log as a text
 * table keyed by upper-cased indicator names.
 */
package com.elveza.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EQCtrData implements DataObject{
    /**
     * Only toDataFrame writes to this logger.
     */
    private Logger LOG = LoggerFactory.getLogger(EQCtrData.class);

    private int errCode;
    private String errString;
    private int row;
    private int column;
    /**
     * One name per column position; toDataFrame reads cell j of each row under the name at index
     * j.
     */
    private String[] indicatorArray;
    /**
     * Indexed [row][column]; the resolver sizes it rowNum by columnNum and leaves cells it was not
     * sent as null.
     */
    private Object[][] valueArray;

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

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String[] getIndicatorArray() {
        return indicatorArray;
    }

    public void setIndicatorArray(String[] indicatorArray) {
        this.indicatorArray = indicatorArray;
    }

    public Object[][] getValueArray() {
        return valueArray;
    }

    public void setValueArray(Object[][] valueArray) {
        this.valueArray = valueArray;
    }

    @Override
    public String toString() {
        return "EQCtrData{" +
                "\nerrCode=" + errCode +
                ",\nerrString=" + errString +
                ",\nrow=" + row +
                ", column=" + column +
                ", indicatorArray=" + Arrays.toString(indicatorArray) +
                ", valueArray=[" + arrayToString(valueArray) + "]" +
                '}';
    }

    /**
     * Returns null for a null grid, otherwise each cell followed by a comma and a newline after
     * each row, e.g. {{1,2},{3,4}} gives "1,2,\n3,4,\n". Every row is read to the width of row 0.
     */
    public String arrayToString(Object[][] valueArray){
        if(valueArray==null) return null;
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0; i<valueArray.length; i++){
            for(int j=0; j<valueArray[0].length; j++){
                stringBuffer.append(valueArray[i][j]).append(",");
            }
            stringBuffer.append("\n");
        }
        return stringBuffer.toString();
    }

    /**
     * Mode 0 returns this unchanged, mode 1 logs the table and returns null, and any other value
     * logs an error and returns null, so only mode 0 gives a result that can be chained.
     */
    public EQCtrData toDataFrame(int todataframe){
        if(todataframe==0){
            return this;
        }else if(todataframe==1) {
            String blank = "  ";
            // A reply with no data leaves both arrays null, which prints an empty table.
            String[] indicatorArray = this.indicatorArray == null ? new String[0] : this.indicatorArray;
            Object[][] valueArray = this.valueArray == null ? new Object[0][] : this.valueArray;
            List<Map<String, Object>> unsortDatas = new ArrayList<>();
            for (int i = 0; i < valueArray.length; i++) {
                // Row i becomes a map from upper-cased indicator name to valueArray[i][j]. Two
                // names that differ only in case share one key, so the later column's value wins
                // and is printed under both headers.
                Map<String, Object> unsortData = new HashMap<>();
                for (int j = 0; j < indicatorArray.length; j++) {
                    unsortData.put(indicatorArray[j].toUpperCase(), valueArray[i][j]);
                }
                unsortDatas.add(unsortData);
            }

            // The header line comes first, then one line per row, with two spaces after every
            // column; a null cell prints as "null" through String.valueOf.
            StringBuffer stringBuffer = new StringBuffer("\n");
            for (String indicator : indicatorArray) {
                stringBuffer.append(indicator.toUpperCase()).append(blank);
            }
            stringBuffer.append("\n");
            for (Map<String, Object> data : unsortDatas) {
                for (String indicator : indicatorArray) {
                    stringBuffer.append(String.valueOf(data.get(indicator.toUpperCase()))).append(blank);
                }
                stringBuffer.append("\n");
            }
            LOG.info(stringBuffer.toString());
            // The table goes only to the log, so the caller gets null back.
            return null;
        }else{
            LOG.error("param todataframe error!");
            return null;
        }
    }
}
