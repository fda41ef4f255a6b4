// Stand-in for Umeng's OAID listener (Umeng is not served here); see README.md, "Stand-ins".
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
