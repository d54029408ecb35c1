/*
 * Connects a CurrencyImpl model to the attached ICurrrencyView. Each set method sends a request
 * through the model, passing the inherited mContext and the presenter itself as the listener. The
 * model's replies come back through onSuccess and onFailure, which forward them to the inherited
 * mView.
 */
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
    /**
     * The model is created once here, so every request from this presenter goes through the same
     * CurrencyImpl.
     */
    public CurrencyPresenter() {
        this.mICurrencyModel = new CurrencyImpl();
    }

    @Deprecated
    public void setCurrencyParms(boolean empty, boolean isUpload, String url, Map<String, String> parmsMap,int requestCode,
                                 boolean showProgressDialog, boolean needToken) {
        mICurrencyModel.onCurrencyParms(mContext, empty,isUpload, url, parmsMap, requestCode, showProgressDialog, needToken,this);
    }

    public void setModifyCurrencyParms(boolean empty, boolean isUpload, String url, Map<String, Object> modifyParmsMap,
                                       int requestCode , boolean showProgressDialog, boolean needToken) {
        mICurrencyModel.onModifyCurrencyParms(mContext, empty,isUpload, url, modifyParmsMap, requestCode, showProgressDialog, needToken,this);
    }

    @Override
    public void onSuccess(Object data, Object other,int maxid,int requestCode) {

        // When mView is null no view is attached, and the reply is discarded rather than causing a
        // NullPointerException.
        if (mView!= null){
            mView.onSuccess(data, other,maxid,requestCode);
        }

    }

    @Override
    public void onFailure(String str) {

        // Same null check as onSuccess, so failures are also dropped when no view is attached.
        if (mView!= null){
            mView.onFailure(str);
        }
    }
}
