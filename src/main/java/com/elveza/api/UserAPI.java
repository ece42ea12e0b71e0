/*
 * Wraps NativeAPI behind a Java-facing API. Constructors may set the static native directory, load
 * the library through NativeAPI.init and attach a task queue; query methods forward their
 * arguments to the matching native call. Byte-array results become EQData or EQCtrData through the
 * resolvers, or, for tradedatesnum, csq, cst, cnq and chq, are cut into two 4-byte ints packed
 * into a ReturnSignal. Overloads taking todataframe and rowIndex validate those flags and reshape
 * a successful result; with invalid flags they log a message and return the unshaped result.
 */
package com.elveza.api;

import com.elveza.entity.EQCtrData;
import com.elveza.entity.EQData;
import com.elveza.entity.ReturnSignal;
import com.elveza.resolver.EQCtrDataResolver;
import com.elveza.resolver.EQDataResolver;
import com.elveza.util.ByteUtil;
import com.elveza.util.OSUtil;
import com.elveza.util.TaskQueue;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserAPI {

    /**
     * Every call delegates to this instance, but the library directory lives statically in
     * NativeAPI and so is shared across all UserAPI instances.
     */
    private NativeAPI nativeAPI=null;

    private static Logger LOG=LoggerFactory.getLogger(UserAPI.class);

    /**
     * Neither loads the library nor sets a task queue. The library must already have been loaded
     * by another constructor or by NativeAPI.init, and the callback methods would find a null
     * queue.
     */
    public UserAPI() {
        nativeAPI=new NativeAPI();
    }

    /**
     * Loads the library from nativeDir, or from the code location when it is null, but leaves the
     * task queue unset.
     */
    public UserAPI(String nativeDir) {
        // The directory has to be set before init reads it.
        NativeAPI.setNativeDir(nativeDir);
        NativeAPI.init();
        nativeAPI=new NativeAPI();
    }

    /**
     * This is the form the entry point uses. The library is loaded before the NativeAPI is
     * created, and the queue is attached so dataAPICallBack and logAPICallBack have somewhere to
     * put data.
     */
    public UserAPI(String nativeDir, TaskQueue taskQueue) {
        NativeAPI.setNativeDir(nativeDir);
        NativeAPI.init();
        nativeAPI=new NativeAPI();
        nativeAPI.setTaskQueue(taskQueue);
    }

    /**
     * Does not touch the directory, so init uses whatever an earlier setNativeDir left in
     * NativeAPI, or the code location if that is null.
     */
    public UserAPI(TaskQueue taskQueue) {
        NativeAPI.init();
        nativeAPI=new NativeAPI();
        nativeAPI.setTaskQueue(taskQueue);
    }

    /**
     * 设置服务器列表目录
     *
     * @param dir	目录
     * 		为空时使用程序所在目录
     */
    public void setserverlistdir( String dir ) {
        // Null and the empty string both take the fallback branch.
        if(dir!=null&&!"".equals(dir))
        nativeAPI.setserverlistdir(dir);
        else{
            // Same derivation as NativeAPI.init's fallback but based on this class:
            // "/home/u/app/client.jar" yields "/home/u/app/", and on Windows "/C:/app/" loses its
            // leading slash. Unlike init, it never consults the directory set through
            // setNativeDir.
            String path = URI.create(this.getClass().getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
            if(path.contains("jar")){
                path=path.substring(0,path.lastIndexOf("/")+1);
            }
            if(OSUtil.isWindows())
                path=path.substring(1);
            nativeAPI.setserverlistdir( path);
        }
    }


    //dllPath不指定则默认为程序所在目录
    public void setJniEnv( String dllPath ) throws Exception {
        if(dllPath!=null&&!"".equals(dllPath))
        nativeAPI.setJniEnv( dllPath );
        else{
            // Derived from this class's code location exactly as in setserverlistdir, again
            // ignoring NativeAPI's configured directory. The entry point passes null to reach this
            // branch.
            String path = URI.create(this.getClass().getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
            if(path.contains("jar")){
                path=path.substring(0,path.lastIndexOf("/")+1);
            }
            if(OSUtil.isWindows())
               path=path.substring(1);
            nativeAPI.setJniEnv( path );
        }
    }

    public String geterrstring( int errCode, int langFlag ){
        return nativeAPI.geterrstring(errCode,langFlag);
    }

    public int setproxy( int useType, String ip, int port, boolean bNeedPwd, String user, String pwd ){
        return nativeAPI.setproxy( useType, ip, port, bNeedPwd, user, pwd );
    }

    public int manualactivate( String userName, String password, String options ){
        return nativeAPI.manualactivate( userName, password, options );
    }

    /**
     * Returns the native result unchanged; the entry point treats anything other than 0 as failure
     * and skips the stop calls.
     */
    public int start( String option ){
        return nativeAPI.start(option);
    }

    public int stop(){
        return nativeAPI.stop();
    }

    /**
     * Returns whatever the resolver builds from the raw bytes, which may be null. The shaping
     * overloads hand back a null or nonzero-error result untouched.
     */
    public EQData csd( String codes, String indicators, String startDate, String endDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.csd(codes,indicators, startDate, endDate, options ));
    }

    /**
     * Shaping happens only when todataframe is 0 or 1 and rowIndex is 1 or 2. For example,
     * todataframe=1 and rowIndex=2 return toDataFrame(1,2), while todataframe=2 logs a message and
     * returns the resolved data as is. A null or failed result returns before the flags are
     * checked.
     */
    public EQData csd( String codes, String indicators, String startDate, String endDate, String options,int todataframe,int rowIndex ){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.csd(codes,indicators ,startDate, endDate, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }

    public EQData css( String codes, String indicators, String options ){
        return EQDataResolver.explainEqData(nativeAPI.css(codes,indicators, options ));
    }

    /**
     * Same flag rules as the shaping csd overload, applied to the css result.
     */
    public EQData css( String codes, String indicators, String options,int todataframe,int rowIndex ){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.css(codes, indicators,options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }

    public EQData cses( String blockcodes, String indicators, String options ){
        return EQDataResolver.explainEqData(nativeAPI.cses(blockcodes, indicators, options ));
    }

    /**
     * Same flag rules as the shaping csd overload, applied to the cses result.
     */
    public EQData cses( String blockcodes, String indicators, String options,int todataframe,int rowIndex ){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.cses(blockcodes, indicators, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }

    public EQData tradedates( String startDate, String endDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.tradedates(startDate, endDate, options ));
    }

    public EQData sector( String pukeyCode, String tradeDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.sector(pukeyCode, tradeDate, options ));
    }

    /**
     * Only todataframe is checked here, and toDataFrame always receives 0 as its row index, unlike
     * the csd-style overloads that accept only 1 or 2.
     */
    public EQData sector( String pukeyCode, String tradeDate, String options ,int todataframe){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.sector(pukeyCode, tradeDate, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if(todataframe==1||todataframe==0){
            return eqData.toDataFrame(todataframe,0);
        }
        LOG.info("todataFrame\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }


    public EQData getdate( String tradeDate, int offDay, String options ){
        return EQDataResolver.explainEqData(nativeAPI.getdate(tradeDate, offDay, options ));
    }

    /**
     * The native bytes are read as two 4-byte ints through ByteUtil.bytes2IntLE: offset 0 holds
     * the error code and offset 4 the id. ReturnSignal receives them in the opposite order, id
     * first and error second.
     */
    public ReturnSignal tradedatesnum( String startDate, String endDate, String options ){
        byte[] tradedatesnum=nativeAPI.tradedatesnum(startDate, endDate, options );
        int errid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(tradedatesnum,0,4));
        int eqid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(tradedatesnum,4,4));
        return new ReturnSignal(eqid,errid);
    }

    public EQData csc( String code, String indicators, String startDate, String endDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.csc(code, indicators, startDate, endDate, options ));
    }


    public EQData cmc( String code, String indicators, String startDate, String endDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.cmc(code, indicators, startDate, endDate, options ));
    }

    /**
     * Same flag rules as the shaping csd overload, applied to the cmc result.
     */
    public EQData cmc( String code, String indicators, String startDate, String endDate, String options ,int todataframe,int rowIndex ){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.cmc(code, indicators, startDate, endDate, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }


    public EQData chmc( String code, String indicators, String startDate, String endDate, String options ){
        return EQDataResolver.explainEqData(nativeAPI.chmc(code, indicators, startDate, endDate, options ));
    }

    /**
     * Same flag rules as the shaping csd overload, applied to the chmc result.
     */
    public EQData chmc( String code, String indicators, String startDate, String endDate, String options ,int todataframe,int rowIndex){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.chmc(code, indicators, startDate, endDate, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }

    public EQData csqsnapshot( String codes, String indicators, String options ){
        return EQDataResolver.explainEqData(nativeAPI.csqsnapshot(codes, indicators, options ));
    }

    /**
     * Same flag rules as the shaping csd overload, applied to the csqsnapshot result.
     */
    public EQData csqsnapshot( String codes, String indicators, String options ,int todataframe,int rowIndex){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.csqsnapshot(codes, indicators, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u6216rowIndex\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }


    public EQData chqsnapshot( String codes, String indicators, String options ){
        return EQDataResolver.explainEqData(nativeAPI.chqsnapshot(codes, indicators, options ));
    }

    /**
     * ctr, cfc, cec and datastatistics go through EQCtrDataResolver and return EQCtrData rather
     * than EQData.
     */
    public EQCtrData ctr( String ctrName, String indicators, String options ){
        return EQCtrDataResolver.explainEqCtrData(nativeAPI.ctr(ctrName, indicators, options ));
    }

    /**
     * Checks only todataframe (0 or 1) and calls the one-argument toDataFrame. A null or failed
     * result returns before the check.
     */
    public EQCtrData ctr( String ctrName, String indicators, String options,int todataframe ){
        EQCtrData eqCtrData=EQCtrDataResolver.explainEqCtrData(nativeAPI.ctr(ctrName,indicators, options ));
        if(eqCtrData==null||eqCtrData.getErrCode()!=0)
            return eqCtrData;
        else if(todataframe==1||todataframe==0){
            return eqCtrData.toDataFrame(todataframe);
        }
        LOG.info("todataFrame\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqCtrData;
    }
    public EQCtrData cfc( String codes, String indicators, String options ){
        return EQCtrDataResolver.explainEqCtrData(nativeAPI.cfc(codes, indicators, options ));
    }

    public EQCtrData cec( String codes, String options ){
        return EQCtrDataResolver.explainEqCtrData(nativeAPI.cec(codes, options ));
    }

    public EQData cps( String cpsCodes, String cpsIndicators, String cpsConditions, String cpsOptions ){
        return EQDataResolver.explainEqData(nativeAPI.cps(cpsCodes, cpsIndicators, cpsConditions, cpsOptions ));
    }

    public EQData pquery( String options ){
        return EQDataResolver.explainEqData(nativeAPI.pquery(options ));
    }

    /**
     * porder, pcreate, pdelete and pctransfer return the native int result unchanged, with no
     * resolver step.
     */
    public int porder( String pOrderInfo, String combinCode, String remark, String options ){
        return nativeAPI.porder(pOrderInfo, combinCode, remark, options );
    }
    public int pcreate( String combinCode, String combinName, long initialFund, String remark, String options ){
        return nativeAPI.pcreate(combinCode, combinName, initialFund, remark, options );
    }
    public int pdelete( String combinCode, String options ){
        return nativeAPI.pdelete(combinCode, options );
    }

    public EQData preport(String combinCode, String indicator, String options){
        return EQDataResolver.explainEqData(nativeAPI.preport(combinCode, indicator, options ));
    }

    public int pctransfer( String combinCode, String transferdirect, String date, double opCash, String remark, String options ){
        return nativeAPI.pctransfer(combinCode, transferdirect, date, opCash, remark, options );
    }

    public EQData edb(String edbids, String options){
        return EQDataResolver.explainEqData(nativeAPI.edb(edbids, options ));
    }

    /**
     * Same flag checks as the shaping csd overload, applied to the edb result.
     */
    public EQData edb(String edbids, String options,int todataframe,int rowIndex ){
        EQData eqData=EQDataResolver.explainEqData(nativeAPI.edb(edbids, options ));
        if(eqData==null||eqData.getErrCode()!=0)
            return eqData;
        else if((todataframe==1||todataframe==0)&&(rowIndex == 1 || rowIndex == 2)){
            return eqData.toDataFrame(todataframe,rowIndex);
        }
        LOG.info("todataFrame\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqData;
    }


    public EQData edbquery(String edbids, String indicators, String options){
        return EQDataResolver.explainEqData(nativeAPI.edbquery(edbids, indicators, options ));
    }

    public EQData cfn(String codes, String content, int emode, String options){
        return EQDataResolver.explainEqData(nativeAPI.cfn(codes, content, emode, options ));
    }

    public EQData cfnquery( String options){
        return EQDataResolver.explainEqData(nativeAPI.cfnquery(options ));
    }

    /**
     * Uses the same layout as tradedatesnum: error code in bytes 0 to 3, id in bytes 4 to 7,
     * handed to ReturnSignal as (id, error).
     */
    public ReturnSignal csq( String codes, String indicators, String options ){
        byte[] csqArr= nativeAPI.csq(codes, indicators, options );
        int errid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(csqArr,0,4));
        int eqid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(csqArr,4,4));
        return new ReturnSignal(eqid,errid);
    }

    public int csqcancel(int serialID){
        return nativeAPI.csqcancel(serialID);
    }

    /**
     * Same error-then-id byte layout as csq.
     */
    public ReturnSignal cst( String codes, String indicators,String startdatetime,String enddatetime,String options ){
        byte[] cstArr= nativeAPI.cst(codes, indicators, startdatetime, enddatetime, options);
        int errid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(cstArr,0,4));
        int eqid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(cstArr,4,4));
        return new ReturnSignal(eqid,errid);
    }

    /**
     * Same error-then-id byte layout as csq.
     */
    public ReturnSignal cnq(String codes, String content, String options){
        byte[] cnqArr= nativeAPI.cnq(codes, content, options );
        int errid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(cnqArr,0,4));
        int eqid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(cnqArr,4,4));
        return new ReturnSignal(eqid,errid);
    }

    public int cnqcancel(int serialID){
        return nativeAPI.cnqcancel(serialID);
    }

    /**
     * Same error-then-id byte layout as csq.
     */
    public ReturnSignal chq(String codes, String content, String options){
        byte[] chqArr= nativeAPI.chq(codes, content, options );
        int errid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(chqArr,0,4));
        int eqid=ByteUtil.bytes2IntLE(ByteUtil.getByteArray(chqArr,4,4));
        return new ReturnSignal(eqid,errid);
    }

    public int chqcancel(int serialID){
        return nativeAPI.chqcancel(serialID);
    }

    /**
     * A null native result yields null. Otherwise the bytes are decoded explicitly as UTF-8 rather
     * than the platform default charset.
     */
    public String aibondtext(String text, String options){
        byte[] aibondtextArr=nativeAPI.aibondtext(text,options);
        if(aibondtextArr!=null){
            return new String(aibondtextArr, StandardCharsets.UTF_8);
        }
        return null;
     }

    /**
     * Sends raw bytes to the native call and decodes the reply as UTF-8, returning null when the
     * native call returns null.
     */
    public String aibondpic(byte[] context, String options){
        byte[] aibondpicArr=nativeAPI.aibondpic(context,options);
        if(aibondpicArr!=null){
            return new String(aibondpicArr, StandardCharsets.UTF_8);
        }
        return null;
    }

    public EQCtrData datastatistics(String funcname, String indicators, String options){
        return EQCtrDataResolver.explainEqCtrData(nativeAPI.datastatistics(funcname, indicators, options ));
    }

    /**
     * Same todataframe check as the shaping ctr overload, applied to the datastatistics result.
     */
    public EQCtrData datastatistics(String funcname, String indicators, String options,int todataframe){
        EQCtrData eqCtrData=EQCtrDataResolver.explainEqCtrData(nativeAPI.datastatistics(funcname, indicators, options ));
        if(eqCtrData==null||eqCtrData.getErrCode()!=0)
            return eqCtrData;
        else if(todataframe==1||todataframe==0){
            return eqCtrData.toDataFrame(todataframe);
        }
        LOG.info("todataFrame\u53c2\u6570\u9519\u8bef,\u4e0d\u505a\u683c\u5f0f\u5316\u5c55\u793a,\u6570\u636e\u539f\u6837\u8fd4\u56de!");
        return eqCtrData;
    }
}
