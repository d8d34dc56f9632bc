/*
 * Wraps three OmgJniTool native calls so no Exception reaches callers: each one is caught, logged
 * with a short tag, and replaced by a default of false or an empty string.
 */
package app.services;

import android.content.Context;

import com.meltatec.omgbase.OmgJniTool;

import core.log.Logger;

/**
 * 对OmgJniTool本地方法的调用封装，出错时返回默认值
 */
public class NativeToolkit {

  public static boolean checkNativeEnv(Context context){
     boolean result=false;
     try{
         result=OmgJniTool.method0(context);
      } catch(Exception e){
          Logger.log("d0 has error");
       }
       return result;
   }

  public static String encodeBytes(byte[] in){
       String out="";
       try{
           out=OmgJniTool.method1(in);
        } catch(Exception e){
            Logger.log("d1 has error");
         }
         return out;
    }

    public static String decodeString(String in){
         String out="";
         try {
             // The bytes are decoded with the platform default charset; a null result throws
             // inside the constructor and so yields the empty default.
             out=new String(OmgJniTool.method2(in));
          } catch(Exception e){
             Logger.log("d2 has error");
           }
        return out;
     }
}
