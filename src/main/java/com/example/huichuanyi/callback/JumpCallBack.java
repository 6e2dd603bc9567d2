package com.example.huichuanyi.callback;

/**
 * JumpManager 处理完一次点击后的回调：isJump 表示是否打开了新页面
 */
public interface JumpCallBack {
    void doJump(boolean isJump);
}
