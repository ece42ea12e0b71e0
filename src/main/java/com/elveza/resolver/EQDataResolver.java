/*
 * Decodes a little-endian binary reply into EQData. explainEqData reads the same 16-byte header
 * that the control-data resolver uses: a 4-byte error code, a 4-byte id and an 8-byte data length.
 * It then passes a copy of the rest of the buffer to explainOnlyEqData. That method reads three
 * length-prefixed string lists in order (codes, indicators and dates) and then a value count.
 * Type-tagged values follow, stored into a cube indexed [date][code][indicator]. checkSize tests
 * counts and lengths against the bytes left and throws IllegalArgumentException when one is out of
 * range.
 */
package com.elveza.resolver;

import com.elveza.constant.ErrorType;
import com.elveza.entity.EQData;
import com.elveza.util.ByteUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EQDataResolver {
    /**
     * The logger is created with EQCtrDataResolver.class, so its messages appear under that
     * class's logger name.
     */
    public static Logger LOG = LoggerFactory.getLogger(EQCtrDataResolver.class);
    public static EQData explainEqData(byte[] originalData){
        int pointer = 0;
        //取错误代码
        byte[] errcodeArr = ByteUtil.getByteArray(originalData, pointer, 4);
        int errcode = ByteUtil.bytes2IntLE(errcodeArr);
        EQData eqData = new EQData();
        eqData.setErrCode(errcode);
        eqData.setErrString(ErrorType.getErrorString(errcode));
        // On an error, only errCode and errString are set and the body is never read.
        if(errcode != 0){
            return eqData;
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
        // The copy starts at the body, so offsets in explainOnlyEqData begin at 0; a non-positive
        // length returns only the header fields.
        if(dataLen>0)
            return explainOnlyEqData(ByteUtil.getByteArray(originalData, pointer, originalData.length-pointer), eqData);
        return eqData;
    }
    /**
     * Fills the given eqData in place and returns that same instance; it can be called on its own
     * with a buffer that holds only the body.
     */
    public static EQData explainOnlyEqData(byte[] originalData, EQData eqData){
        int pointer = 0;
        //取证券代码数量
        byte[] codeNumArr = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int codeNum = ByteUtil.bytes2IntLE(codeNumArr);
        // Each code needs at least a 4-byte length prefix; the long multiply stops large counts
        // from wrapping before the check.
        checkSize(codeNum * 4L, originalData.length - pointer);
        String[] codeArray = new String[codeNum];
        //根据证券代码数量开始取证券代码
        for(int i=0; i<codeNum; i++){
            //取长度
            byte[] stringLenArr = ByteUtil.getByteArray(originalData, pointer, 4);
            pointer+=4;
            int stringLen = ByteUtil.bytes2IntLE(stringLenArr);
            checkSize(stringLen, originalData.length - pointer);
            //根据字符串长度取字符串（编码待定）
            String code = new String(ByteUtil.getByteArray(originalData, pointer, stringLen-1));
            codeArray[i] = code;
            pointer+=stringLen;
        }
        eqData.setCodeArray(codeArray);
        //取指标名数量
        byte[] indicatorNumArr = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int indicatorNum = ByteUtil.bytes2IntLE(indicatorNumArr);
        // Same sizing rule as for codes, applied to the indicator names.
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
            indicatorArray[i] = indicator;
            pointer+=stringLen;
        }
        eqData.setIndicatorArray(indicatorArray);
        //取返回日期个数
        byte[] dateNumArr = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int dateNum = ByteUtil.bytes2IntLE(dateNumArr);
        // Same sizing rule again, applied to the dates that make up the cube's outer dimension.
        checkSize(dateNum * 4L, originalData.length - pointer);
        String[] dateArray = new String[dateNum];
        //根据日期个数开始取日期
        for(int i=0; i<dateNum; i++){
            //取长度
            byte[] stringLenArr = ByteUtil.getByteArray(originalData, pointer, 4);
            pointer+=4;
            int stringLen = ByteUtil.bytes2IntLE(stringLenArr);
            checkSize(stringLen, originalData.length - pointer);
            //根据字符串长度取字符串（编码待定）
            String date = new String(ByteUtil.getByteArray(originalData, pointer, stringLen-1));
            dateArray[i] = date;
            pointer+=stringLen;
        }
        eqData.setDateArray(dateArray);
        //取值数组长度
        byte[] valueNumArr = ByteUtil.getByteArray(originalData, pointer, 4);
        pointer+=4;
        int valueNum = ByteUtil.bytes2IntLE(valueNumArr);
        // Each cell takes at least a 1-byte tag, so the date-by-code plane and the full cube must
        // fit in the bytes left, and valueNum may not exceed the cell count. For example, 2 dates,
        // 3 codes and 4 indicators make 24 cells and need at least 24 bytes.
        int available = originalData.length - pointer;
        checkSize((long) dateNum * codeNum, available);
        long cellNum = (long) dateNum * codeNum * indicatorNum;
        checkSize(cellNum, available);
        checkSize(valueNum, cellNum);
        Object[][][] valueArray = new Object[dateNum][codeNum][indicatorNum];
        //根据值数组长度开始取值
        int valueIndex=0;
        // The nested loops visit every cell before the while test runs again. Any valueNum above 0
        // therefore reads all dateNum*codeNum*indicatorNum cells; valueNum 5 with 24 cells reads
        // 24 values. valueIndex then equals the cell count, which is at least valueNum, so the
        // loop ends after one pass.
        while(valueIndex<valueNum){
            // Values come date-major: every indicator of code 0 on date 0, then code 1, and so on.
            for(int j=0; j<dateNum; j++)
                for(int k=0; k<codeNum; k++)
                    for(int n=0; n<indicatorNum; n++){
                        byte[] typeArr = ByteUtil.getByteArray(originalData, pointer, 1);
                        pointer+=1;
                        byte type = typeArr[0];
                        Object o;
                        // The tags and payload widths match the switch in EQCtrDataResolver, so
                        // the two decoders must change together.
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
                                o = ByteUtil.getByteArray(originalData, pointer, 1)[0]==0?false:true;
                                pointer+=1;break;
                            case 4:
                                byte[] shortArr = ByteUtil.getByteArray(originalData, pointer, 2);
                                pointer+=2;
                                o = ByteUtil.bytes2ShortLE(shortArr);break;
                            case 5:
                                byte[] ushortArr = ByteUtil.getByteArray(originalData, pointer, 2);
                                pointer+=2;
                                // The bytes FF FF give short -1, which this mask turns into 65535.
                                o = ByteUtil.bytes2ShortLE(ushortArr) & 0xFFFF;break;
                            case 6:
                                byte[] intArr = ByteUtil.getByteArray(originalData, pointer, 4);
                                pointer+=4;
                                o = ByteUtil.bytes2IntLE(intArr);break;
                            case 7:
                                byte[] uintArr = ByteUtil.getByteArray(originalData, pointer, 4);
                                pointer+=4;
                                // A raw -1 becomes 4294967295 as a long.
                                o = ByteUtil.bytes2IntLE(uintArr) & 0xFFFFFFFFL;break;
                            case 8:
                                byte[] int64Arr = ByteUtil.getByteArray(originalData, pointer, 8);
                                pointer+=8;
                                o = ByteUtil.bytes2LongLE(int64Arr);break;
                            case 9:
                                byte[] uint64Arr = ByteUtil.getByteArray(originalData, pointer, 8);
                                pointer+=8;
                                // Not masked, so unsigned values above Long.MAX_VALUE come out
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
                                // Kept as raw bytes without the last byte; only type 14 is turned
                                // into a String.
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
                                // An unknown tag stores null and uses up no payload bytes, so the
                                // next byte is taken as the next tag.
                                o = null;
                        }
                        valueArray[j][k][n] = o;
                        valueIndex++;
                    }
        }
        eqData.setValueArray(valueArray);
        return eqData;
    }

    /**
     * Rejects a negative size or one larger than the bytes available before any array is allocated
     * or string is read.
     */
    private static void checkSize(long size, long available) {
        if (size < 0 || size > available) {
            throw new IllegalArgumentException("size " + size + " out of range, available " + available);
        }
    }
}
