/*
 * Decodes a little-endian binary reply into EQCtrData by moving one read offset forward through
 * the byte array. The layout is a 4-byte error code, a 4-byte id, an 8-byte data length, then row,
 * column and indicator counts, length-prefixed indicator names, a value count and type-tagged cell
 * values in row-major order. A nonzero error code or a non-positive data length ends decoding
 * early. checkSize tests each count and length against the bytes left before it is used, and
 * throws IllegalArgumentException when a value falls outside that range.
 */
package com.elveza.resolver;

import com.elveza.constant.ErrorType;
import com.elveza.entity.EQCtrData;
import com.elveza.util.ByteUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EQCtrDataResolver {
    public static Logger LOG = LoggerFactory.getLogger(EQCtrDataResolver.class);
    /**
     * The offset must advance by exactly each field's width; one wrong step shifts every later
     * field and garbles the rest.
     */
    public static EQCtrData explainEqCtrData(byte[] originalData){
        int pointer = 0;
        //取错误代码
        byte[] errcodeArr = ByteUtil.getByteArray(originalData, pointer, 4);
        int errcode = ByteUtil.bytes2IntLE(errcodeArr);
        EQCtrData eqCtrData = new EQCtrData();
        eqCtrData.setErrCode(errcode);
        eqCtrData.setErrString(ErrorType.getErrorString(errcode));
        // Only errCode and errString are set; the row and column stay 0 and the arrays stay null.
        if(errcode != 0){
            return eqCtrData;
        }
        pointer+=4;
        //取eqid
        byte[] eqidArr = ByteUtil.getByteArray(originalData, pointer, 4);
        int eqid = ByteUtil.bytes2IntLE(eqidArr);
        pointer+=4;
        //取数据长度
        byte[] dataLenArr = ByteUtil.getByteArray(originalData, pointer, 8);
        long dataLen = ByteUtil.bytes2LongLE(dataLenArr);
        pointer+=8;
        // The result has errCode 0, no rows or columns and null arrays.
        if(dataLen<=0){
            return eqCtrData;
        }
        //取行数
        byte[] rowBytes = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int rowNum = ByteUtil.bytes2IntLE(rowBytes);
        eqCtrData.setRow(rowNum);
        //取列数
        byte[] columnBytes = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int columnNum = ByteUtil.bytes2IntLE(columnBytes);
        eqCtrData.setColumn(columnNum);
        //取指标个数
        byte[] indicatorBytes = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int indicatorNum = ByteUtil.bytes2IntLE(indicatorBytes);
        // Each name needs at least its 4-byte length prefix, so the count times 4 must fit in what
        // remains; the long multiply keeps a count like 1,000,000,000 from wrapping to a negative
        // int, and a negative count is rejected before the array is allocated.
        checkSize(indicatorNum * 4L, originalData.length - pointer);
        String[] indicatorArray = new String[indicatorNum];
        //根据指标个数开始取指标名
        for(int i=0; i<indicatorNum; i++){
            //取长度
            byte[] stringLenArr = ByteUtil.getByteArray(originalData, pointer, 4);
            pointer+=4;
            int stringLen = ByteUtil.bytes2IntLE(stringLenArr);
            checkSize(stringLen, originalData.length - pointer);
            //根据字符串长度取字符串（编码待定）
            String indicator = new String(ByteUtil.getByteArray(originalData, pointer, stringLen-1));
            pointer+=stringLen;
            indicatorArray[i] = indicator;
        }
        eqCtrData.setIndicatorArray(indicatorArray);
        //取值数组长度
       byte[] valueNumArr = ByteUtil.getByteArray(originalData, pointer, 4);
       pointer+=4;
        int valueNum = ByteUtil.bytes2IntLE(valueNumArr);
        // Every cell takes at least its 1-byte tag, so rows, columns and their product must each
        // fit in the bytes left, and valueNum may not exceed the cell count. With 2 rows and 3
        // columns there are 6 cells, and valueNum 4 fills [0][0] to [1][0] and leaves the last two
        // null.
        int available = originalData.length - pointer;
        checkSize(rowNum, available);
        checkSize(columnNum, available);
        long cellNum = (long) rowNum * columnNum;
        checkSize(cellNum, available);
        checkSize(valueNum, cellNum);
        Object[][] values = new Object[rowNum][columnNum];
       //根据值数组长度开始取值
        for(int i=0; i<valueNum; i++){
            byte[] typeArr = ByteUtil.getByteArray(originalData, pointer, 1);
            pointer+=1;
            byte type = typeArr[0];
            Object o;
            // Every type byte is followed by its payload width: 1 byte for types 1-3, 2 for 4-5, 4
            // for 6-7 and 10, 8 for 8-9 and 11, and length-prefixed data for 12 and 14. The unsigned
            // 16- and 32-bit kinds (5 and 7) decode into Integer and Long.
            switch (type){
                case 0:
                    o = null;break;
                case 1:
                    o = ByteUtil.getByteArray(originalData, pointer, 1)[0];
                    pointer+=1;break;
                case 2:
                    o = ByteUtil.getByteArray(originalData, pointer, 1)[0];
                    pointer+=1;break;
                case 3:
                    // Any nonzero byte decodes as true.
                    o = ByteUtil.getByteArray(originalData, pointer, 1)[0]==0?false:true;
                    pointer+=1;break;
                case 4:
                    byte[] shortArr = ByteUtil.getByteArray(originalData, pointer, 2);
                    pointer+=2;
                    o = ByteUtil.bytes2ShortLE(shortArr);break;
                case 5:
                    byte[] ushortArr = ByteUtil.getByteArray(originalData, pointer, 2);
                    pointer+=2;
                    // The mask turns the signed short into an unsigned int, so the bytes FF FF
                    // give -1 and then 65535.
                    o = ByteUtil.bytes2ShortLE(ushortArr) & 0xFFFF;break;
                case 6:
                    byte[] intArr = ByteUtil.getByteArray(originalData, pointer, 4);
                    pointer+=4;
                    o = ByteUtil.bytes2IntLE(intArr);break;
                case 7:
                    byte[] uintArr = ByteUtil.getByteArray(originalData, pointer, 4);
                    pointer+=4;
                    // The mask widens to long, so a raw -1 becomes 4294967295.
                    o = ByteUtil.bytes2IntLE(uintArr) & 0xFFFFFFFFL;break;
                case 8:
                    byte[] int64Arr = ByteUtil.getByteArray(originalData, pointer, 8);
                    pointer+=8;
                    o = ByteUtil.bytes2LongLE(int64Arr);break;
                case 9:
                    byte[] uint64Arr = ByteUtil.getByteArray(originalData, pointer, 8);
                    pointer+=8;
                    // Read as a signed long with no mask, so values above Long.MAX_VALUE come out
                    // negative.
                    o = ByteUtil.bytes2LongLE(uint64Arr);break;
                case 10:
                    byte[] floatArr = ByteUtil.getByteArray(originalData, pointer, 4);
                    o = ByteUtil.byte2floatLE(floatArr);
                    pointer+=4;break;
                case 11:
                    byte[] doubleArr = ByteUtil.getByteArray(originalData, pointer, 8);
                    pointer+=8;
                    o = ByteUtil.byte2DoubleLE(doubleArr);break;
                case 12:
                    byte[] bytelenArr = ByteUtil.getByteArray(originalData, pointer, 4);
                    int bytelen = ByteUtil.bytes2IntLE(bytelenArr);
                    pointer+=4;
                    checkSize(bytelen, originalData.length - pointer);
                    byte[] strArr = ByteUtil.getByteArray(originalData, pointer, bytelen-1);
                    pointer+=bytelen;
                    // Type 12 keeps the raw bytes, without the last byte, as a byte[], while type
                    // 14 decodes the same layout to a UTF-8 String.
                    o = strArr;//TODO 这里是数组,判断这里是否需要直接转字符串
                    break;
                case 14:
                    bytelenArr = ByteUtil.getByteArray(originalData, pointer, 4);
                    bytelen = ByteUtil.bytes2IntLE(bytelenArr);
                    pointer+=4;
                    checkSize(bytelen, originalData.length - pointer);
                    strArr = ByteUtil.getByteArray(originalData, pointer, bytelen-1);
                    pointer+=bytelen;
                    try {
                        o = new String(strArr, "UTF-8");
                    } catch (Exception e) {
                        LOG.error(e.getMessage(), e);
                        o = null;
                    }
                    break;
                default:
                    // An unknown tag, 13 included, stores null and uses up no payload, so the next
                    // byte is read as the next tag.
                    o = null;
            }
            // Row-major placement: with 3 columns, i = 4 lands at [1][1]. Since valueNum is at
            // most rowNum*columnNum, zero columns force valueNum to 0, so this division by zero
            // never happens.
            values[i/columnNum][i%columnNum] = o;
        }
        eqCtrData.setValueArray(values);
        return eqCtrData;
    }

    /**
     * Rejects a negative size or one larger than the bytes available, and reports both numbers in
     * the exception.
     */
    private static void checkSize(long size, long available) {
        if (size < 0 || size > available) {
            throw new IllegalArgumentException("size " + size + " out of range, available " + available);
        }
    }
}
