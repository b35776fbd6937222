/*
 * Two-outcome callback: onSuccess receives the parsed value, onFault an error number and message.
 */
package com.norvovel.cavsmart.net;

public interface OnCallbackListener<T> {
    public void onSuccess(T t);

    public void onFault(int errorNo, String strMessage);
}
