// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told of taps on the auth page's own controls. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String extra);
}
