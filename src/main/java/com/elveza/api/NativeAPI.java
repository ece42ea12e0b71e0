/*
 * Loads a platform-specific native library and declares the JNI methods it implements, most of
 * which return raw byte arrays that callers parse. A static directory, set through setNativeDir
 * and read by init, decides where the library comes from, so it is shared by every instance and
 * must be set before init runs. Each instance holds a TaskQueue that dataAPICallBack and
 * logAPICallBack feed with JNIData entries while the queue is running. init has to load the
 * library before any native method is called.
 */
package com.elveza.api;

import com.elveza.entity.JNIData;
import com.elveza.util.OSUtil;
import com.elveza.util.TaskQueue;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeAPI {

    private static Logger LOG=LoggerFactory.getLogger(NativeAPI.class);
    /**
     * Null makes init derive the directory from the code's own location. A non-null value is used
     * verbatim as a prefix of the file name, so it needs a trailing separator, e.g. "/opt/lib/"
     * rather than "/opt/lib".
     */
    private static String NATIVE_DIR=null;

    public static String getNativeDir() {
        return NATIVE_DIR;
    }

    public static void setNativeDir(String nativeDir) {
        NATIVE_DIR = nativeDir;
    }


    public static  void init(){
        String dir="";
        try {
            if(NATIVE_DIR==null) {
                // URI.getPath decodes the URL's escapes, so "%20" becomes the space it stands for.
                dir = URI.create(NativeAPI.class.getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
                // For a path containing "jar", everything after the last "/" is dropped, so
                // "/home/u/app/client.jar" becomes "/home/u/app/". A classes directory path
                // already ends in "/" and is kept whole.
                if (dir.contains("jar")) {
                    dir = dir.substring(0, dir.lastIndexOf("/") + 1);
                }
                // On Windows the decoded path looks like "/C:/app/", and dropping the first
                // character gives "C:/app/".
                if(OSUtil.isWindows())
                dir=dir.substring(1);
            }else{
                dir=NATIVE_DIR;
            }
            String file = null;
            // Windows picks the 64-bit file when os.arch contains "64" (e.g. "amd64"). macOS
            // always loads the x64 file. Other systems take the 64-bit file only when
            // sun.arch.data.model is exactly "64".
            if(OSUtil.isWindows()){
                String type=System.getProperty("os.arch");
                if (type.indexOf("64") >= 0) {
                    file = dir  + "EmQuantAPIJavaWraper_x64.dll";
                } else {
                    file = dir + "EmQuantAPIJavaWraper.dll";
                }
            }else if(OSUtil.isMac()) {
                file = dir  + "libEmQuantAPIJavaWraperx64.dylib";
            }else {
                String type = System.getProperty("sun.arch.data.model");
                if ("64".equals(type)) {
                    file = dir  + "libEmQuantAPIJavaWraperx64.so";
                } else {
                    file = dir  +"libEmQuantAPIJavaWraper.so";
                }
            }
            // System.load requires an absolute path, which is why the directory is resolved before
            // the file name is appended.
            System.load(file);
        } catch (Exception e) {
            // Only Exception subclasses are caught and logged together with the directory. Errors
            // thrown by System.load, such as UnsatisfiedLinkError, are Errors and propagate to the
            // caller.
            LOG.error(e.getMessage()+":"+dir,e);
        }
    }

    /**
     * Stays null unless setTaskQueue is called, and both callback methods dereference it.
     */
    private TaskQueue<JNIData> taskQueue=null;

    public void setTaskQueue(TaskQueue<JNIData> taskQueue) {
        this.taskQueue = taskQueue;
    }

    /**
     * Every native method below resolves against the library loaded by init; calling one before
     * that library is loaded throws UnsatisfiedLinkError.
     */
    public native void setJniEnv(String dllPath);

    public native void setserverlistdir(String dir);

    public native String geterrstring(int errCode,int langFlag);

    public native int setproxy(int useType, String ip, int port, boolean bNeedPwd, String user, String pwd);

    public native int manualactivate(String userName, String password, String options);

    public native int start(String option);

    public native int stop();

    public native byte[] csd(String codes, String indicators, String startDate, String endDate, String options);

    public native byte[] css(String codes, String indicators, String options);

    public native byte[] cses(String blockcodes, String indicators, String options);

    public native byte[] tradedates(String startDate, String endDate, String options);

    public native byte[] sector(String pukeyCode, String tradeDate, String options);

    public native byte[] getdate(String tradeDate, int offDay, String options);

    public native byte[] tradedatesnum(String startDate, String endDate, String options);

    public native byte[] csc(String code, String indicators, String startDate, String endDate, String options);

    public native byte[] cmc(String code, String indicators, String startDate, String endDate, String options);

    public native byte[] chmc(String code, String indicators, String startDate, String endDate, String options);

    public native byte[] csqsnapshot(String codes, String indicators, String options);

    public native byte[] chqsnapshot(String codes, String indicators, String options);

    public native byte[] ctr(String ctrName, String indicators, String options);

    public native byte[] cfc(String codes, String indicators, String options);

    public native byte[] cec(String codes, String options);

    public native byte[] cps(String cpsCodes, String cpsIndicators, String cpsConditions, String cpsOptions);

    public native byte[] pquery(String options);

    public native int porder(String pOrderInfo, String combinCode, String remark, String options);

    public native int pcreate(String combinCode, String combinName, long initialFund, String remark, String options);

    public native int pdelete(String combinCode, String options);

    public native byte[] preport(String combinCode, String indicator, String options);

    public native int pctransfer(String combinCode, String transferdirect, String date, double opCash, String remark, String options);

    public native byte[] edb(String edbids, String options);

    public native byte[] edbquery(String edbids, String indicators, String options);

    public native byte[] cfn(String codes, String content, int emode, String options);

    public native byte[] cfnquery(String options);

    public native byte[] csq(String codes, String indicators, String options);

    public native int csqcancel(int serialID);

    public native byte[] cst(String codes, String indicators, String startdatetime, String enddatetime, String options);

    public native byte[] cnq(String codes, String content, String options);

    public native int cnqcancel(int serialID);

    public native byte[] chq(String codes, String content, String options);

    public native int chqcancel(int serialID);

    public native byte[] aibondtext(String text, String options);

    public native byte[] aibondpic(byte[] context, String options);

    public native byte[] datastatistics(String funcname, String indicators, String options);

    /**
     * Wraps the bytes and serial ID in a JNIData and queues it only while isRunning is true;
     * otherwise the data is dropped. It returns 0 in every case.
     */
    public int dataAPICallBack(byte[] data,int serialID){
        if(taskQueue.isRunning())
            taskQueue.put(new JNIData(data,serialID));
        return 0;
    }

    /**
     * Differs from dataAPICallBack only in passing null as the serial ID.
     */
    public int logAPICallBack(byte[] data){
        if(taskQueue.isRunning())
            taskQueue.put(new JNIData(data,null));
        return 0;
    }

}
