// Stand-in for the Baidu ID-card quality engine (com.baidu.idcardquality): the native model is never loaded here.
package com.baidu.idcardquality;

public class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();
    private boolean loaded;

    public static IDcardQualityProcess getInstance() {
        return INSTANCE;
    }

    public void releaseModel() {
        loaded = false;
    }
}
