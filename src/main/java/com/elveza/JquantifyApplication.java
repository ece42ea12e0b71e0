/*
 * Starts ExplainClient with two logging callbacks, then builds a UserAPI bound to ExplainClient's
 * system task queue. It starts the native session, prints the result code, and stops both again
 * when the start succeeded.
 */
package com.elveza;

import com.elveza.api.UserAPI;
import com.elveza.callback.user.UserCallBack;
import com.elveza.callback.user.UserDataCallBack;
import com.elveza.callback.user.UserLogCallBack;
import com.elveza.entity.EQMSG;
import com.elveza.thread.ExplainClient;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class JquantifyApplication {
   private static Logger LOG=LoggerFactory.getLogger(JquantifyApplication.class);


    public static void main(String[] args) throws Exception {

        // The "msg" entry logs each EQMSG and the "log" entry logs plain strings; this map is what
        // ExplainClient.start receives.
        HashMap<String,UserCallBack> userCallBackHashMap=new HashMap<String,UserCallBack>();
        userCallBackHashMap.put("msg", new UserDataCallBack() {
            @Override
            public void callback(EQMSG eqmsg) {
                LOG.info(eqmsg.toString());
            }
        });
        userCallBackHashMap.put("log", new UserLogCallBack() {
            @Override
            public void callback(String o) {
                LOG.info(o);
            }
        });

        ExplainClient.start(userCallBackHashMap);
        // A first argument, when given, becomes the native library directory; with no arguments,
        // null makes NativeAPI.init look beside the running code.
        UserAPI userAPI = new UserAPI(args.length>0?args[0]:null,ExplainClient.getSystemTaskQueue());
        userAPI.setJniEnv(null);
        int s=userAPI.start("");
        System.out.println(s);
        // A nonzero start result is printed and ends main before either stop call.
        if(s!=0)return;

        userAPI.stop();
        ExplainClient.stop();

    }
}
