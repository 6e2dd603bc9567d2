// 替身：AgentWeb 的 WebLifeCycle（com.just.agentweb）：随页面生命周期释放 WebView。
package com.just.agentweb;

public interface WebLifeCycle {
    /**
     * This has only onDestroy; the library's WebLifeCycle also has onPause and onResume.
     */
    void onDestroy();
}
