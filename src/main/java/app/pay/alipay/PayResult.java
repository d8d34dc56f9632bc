/*
 * Holds the three known fields of the map returned by the Alipay SDK's payV2. Other keys are
 * ignored, and a null map leaves every field null.
 */
package app.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String,String> map){
        if(map==null){
            return;
        }
        // TextUtils.equals is null-safe, so a null key matches nothing rather than throwing.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }
        }
    }
    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }
    @Override
    public String toString() {
        return "resultStatus={"+resultStatus+"};memo={"+memo+"};result={"+result+"}";
    }

}
