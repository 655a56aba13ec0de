// Stand-in for the pay SDK's listener.
package com.framework.pay;

import java.util.ArrayList;

public interface OnPayListener {
    void onPaySuccess(String resultInfo);

    void onPayFailed(String msg);

    void onPayCancel();

    void onSeverConfigDataSuccess(String data);

    void onSeverConfigDataFailed(String errorCode, String message);

    void onQuerySubsProducts(ArrayList productList);

    void onRequestProducts(ArrayList productList);

    void onOrderUploaded();

    void onOrderUploadedFailed();
}
