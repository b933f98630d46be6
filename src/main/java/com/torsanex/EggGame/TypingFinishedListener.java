package com.torsanex.EggGame;

//介面
//之後在storymain那邊實作裡面的方法
//主要是執行引號內的動畫之後要做的事情
public interface TypingFinishedListener {
    /**
     * Called from an animator update once the whole string is shown.
     */
    void onTypingFinished();
}
