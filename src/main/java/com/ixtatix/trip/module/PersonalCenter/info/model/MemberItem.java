/*
 * Holds the member record, with public fields filled from outside and getters that only read them.
 * It can pass between screens either serialized or as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so a field added, removed or moved
 * must change in both lists together. getViolationNum is the only getter that converts, because
 * the count arrives as a string and is parsed each time it is read.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/*
  会员信息(10005 member)：个人信息、钱包、首页状态栏读取
 */
public class MemberItem implements Serializable, Parcelable {

    public String memberId;
    public String userName;
    public String nickName;
    public String mobile;
    public String imgPhoto;//无 http:// 前缀
    public int handleState;//认证状态, >=7 已认证
    public int memberState;//2 禁用
    public double amount;//余额
    public double lineofcredit;
    public double lineofcreditVal;
    public String violationNum;//未处理违章数
    public String isViolation;//"1" 有违章
    public String orderId;//未支付订单
    public String orderStatus;
    public int orderType;

    public MemberItem() {
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImgPhoto() {
        return imgPhoto;
    }

    public int getHandleState() {
        return handleState;
    }

    public int getMemberState() {
        return memberState;
    }

    public double getAmount() {
        return amount;
    }

    public double getLineofcredit() {
        return lineofcredit;
    }

    public double getLineofcreditVal() {
        return lineofcreditVal;
    }

    /**
     * Parses the string on each call, so "3" gives 3. Null, "" or "abc" make parseInt throw
     * NumberFormatException, which is caught and turned into 0, so callers get a number and never
     * the exception.
     */
    public int getViolationNum() {
        try {
            return Integer.parseInt(violationNum);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: each write must have a matching read at the same
        // position in MemberItem(Parcel). writeString accepts null, so null fields come back as
        // null.
        dest.writeString(memberId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(mobile);
        dest.writeString(imgPhoto);
        dest.writeInt(handleState);
        dest.writeInt(memberState);
        dest.writeDouble(amount);
        dest.writeDouble(lineofcredit);
        dest.writeDouble(lineofcreditVal);
        dest.writeString(violationNum);
        dest.writeString(isViolation);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeInt(orderType);
    }

    /**
     * Reads the fields back in writeToParcel's order; a field added on one side only would shift
     * every value read after it.
     */
    protected MemberItem(Parcel in) {
        memberId = in.readString();
        userName = in.readString();
        nickName = in.readString();
        mobile = in.readString();
        imgPhoto = in.readString();
        handleState = in.readInt();
        memberState = in.readInt();
        amount = in.readDouble();
        lineofcredit = in.readDouble();
        lineofcreditVal = in.readDouble();
        violationNum = in.readString();
        isViolation = in.readString();
        orderId = in.readString();
        orderStatus = in.readString();
        orderType = in.readInt();
    }

    /**
     * Android uses this static CREATOR, which Parcelable requires, to rebuild single items and
     * arrays from a parcel.
     */
    public static final Creator<MemberItem> CREATOR = new Creator<MemberItem>() {
        @Override
        public MemberItem createFromParcel(Parcel source) {
            return new MemberItem(source);
        }

        @Override
        public MemberItem[] newArray(int size) {
            return new MemberItem[size];
        }
    };
}
