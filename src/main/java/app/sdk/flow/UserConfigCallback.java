/*
 * Sets the debug and H5 pay flags in OMGameConfig from the user config response. When the user is
 * logged in with H5 pay enabled, it sends a signed request for the pay list, whose result
 * H5PayListCallback stores. Null data or a failure changes nothing.
 */
package app.sdk.flow;

import app.api.H5PayListRequestCallback;
import app.api.SdkApiClient;

import com.meltatec.sdk.bean.OMUserConfigBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

/**
 * 用户配置请求回调
 * 处理用户配置请求结果，设置用户调试和H5支付状态
 */
public final class UserConfigCallback implements OMHttpResponseCallback {

    public UserConfigCallback() {}

    @Override
    public void onSuccess(Object o) {
        OMUserConfigBean userConfigBean = (OMUserConfigBean) o;
        if (userConfigBean.getData() != null) {
            // Only status 1 turns a flag on; 0 or 2 both turn it off.
            OMGameConfig.getInstance().setUserDebug(userConfigBean.getData().getDebugStatus() == 1);
            OMGameConfig.getInstance().setUserH5Pay(userConfigBean.getData().getH5PayStatus() == 1);
            // This reads the H5 pay flag just set above, so the two lines must stay in this order.
            if (OMGameConfig.getInstance().isLogin() && OMGameConfig.getInstance().isUserH5Pay()) {
                SdkApiClient apiClient = SdkApiClient.getInstance();
                H5PayListCallback payListCallback = new H5PayListCallback();
                apiClient.postSigned("/sdk/pay/user/h5/pay_listV2", apiClient.params.withParams(null),
                        apiClient.params.headers(), new H5PayListRequestCallback(payListCallback));
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {}
}
