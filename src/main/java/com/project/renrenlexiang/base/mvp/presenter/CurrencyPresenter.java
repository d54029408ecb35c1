package com.project.renrenlexiang.base.mvp.presenter;

import com.project.renrenlexiang.base.mvp.model.CurrencyImpl;
import com.project.renrenlexiang.base.mvp.model.ICurrencyListener;
import com.project.renrenlexiang.base.mvp.model.ICurrencyModel;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.BasePresenter;

import java.util.Map;

/**
 * <pre>
 *     desc   : 中介层  作为整个+方块逻辑处理层 P层
 * </pre>
 */
public class CurrencyPresenter extends BasePresenter<ICurrrencyView> implements ICurrencyListener {

    private ICurrencyModel mICurrencyModel;
    public CurrencyPresenter() {
        this.mICurrencyModel = new CurrencyImpl();
    }

    /**
     * Uses the string-only parameter path; setModifyCurrencyParms should be used instead.
     */
    @Deprecated
    public void setCurrencyParms(boolean empty, boolean load, String port, Map<String, String> maps,int code,
                                 boolean one, boolean two) {
        // Passes itself as the listener, so results come back through onSuccess and onFailure.
        mICurrencyModel.onCurrencyParms(mContext, empty,load, port, maps, code, one, two,this);
    }

    public void setModifyCurrencyParms(boolean empty, boolean load, String string, Map<String, Object> o,
                                       int m , boolean one, boolean two) {
        mICurrencyModel.onModifyCurrencyParms(mContext, empty,load, string, o, m, one, two,this);
    }

    /**
     * Results that arrive after the view has detached are dropped, not queued.
     */
    @Override
    public void onSuccess(Object o, Object o2,int code,int count) {

        // The view can be null once it has detached, so it is checked before every call.
        if (mView!= null){
            mView.onSuccess(o, o2,code,count);
        }

    }

    /**
     * Like onSuccess, a failure is lost if no view is attached.
     */
    @Override
    public void onFailure(String str) {

        if (mView!= null){
            mView.onFailure(str);
        }
    }
}
