// Stand-in for Umeng push 6.x (com.umeng.message; the served aar needs native libraries): holds the
// callback type of PushAgent.setAlias.
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
