/*
 * Serializable bean for one complaint record, whose private fields are reached only through plain
 * getters and setters with no checks or conversion. Handling state and source type are plain ints,
 * and the two dates come in different forms: a string for handling and a long for creation.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import java.io.Serializable;

/**
 * 投诉记录的实体类
 */

public class RecordItem implements Serializable {

    // 处理回复
    private String handleReply;

    // 来源编号
    private String sourceNum;

    // 反馈内容
    private String reViewTxt;

    // 是否处理
    private int isHandle;

    // 处理日期
    private String handleDT;

    // 创建日期
    private long createDT;

    // 类型
    private int sourceType;

    public String getReViewTxt() {
        return reViewTxt;
    }

    public void setReViewTxt(String reViewTxt) {
        this.reViewTxt = reViewTxt;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getHandleReply() {
        return handleReply;
    }

    public void setHandleReply(String handleReply) {
        this.handleReply = handleReply;
    }

    public String getHandleDT() {
        return handleDT;
    }

    public void setHandleDT(String handleDT) {
        this.handleDT = handleDT;
    }

    /**
     * createDT is a long while handleDT is a String, so callers must format the two dates
     * differently.
     */
    public long getCreateDT() {
        return createDT;
    }

    public void setCreateDT(long createDT) {
        this.createDT = createDT;
    }

    /**
     * isHandle stays an int and is not mapped to a boolean here; callers interpret its values.
     */
    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public void setSourceNum(String sourceNum) {
        this.sourceNum = sourceNum;
    }

}
