// Stand-in for the Aliyun number-auth SDK (carrier one-tap login), which is not served here.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Binds a caller's layout once the auth page has inflated it. */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Called by the auth page with the inflated layout, before onViewCreated. */
    public void setRootView(View view) {
        rootView = view;
    }
}
