package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Stand-in for XPopup's centred popup: it inflates the layout a subclass names.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    protected void onCreate() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }
}
