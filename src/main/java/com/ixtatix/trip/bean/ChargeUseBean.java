/*
 * Public-field holder for a rule id and its charging rule. The nested types are private, so code
 * outside this class cannot name them. Flags are ints and prices are Strings, and each part of the
 * rule (start, distance, time) has its own in-use flag, discount flag and discount value.
 */
package com.ixtatix.trip.bean;

public class ChargeUseBean {
	
  public int id ;
	
  public ChargeUse charging_rule ;
	
  private static class ChargeUse{
    public String name ;
    public ChargeRule rule ;
  }
	
  private static class ChargeRule{
    //是否有启动计费规则
    public int isPriceStartingInUse;
    //启动计费价格
    public String priceStarting;
	  
    //是否启动折扣
    public int isDiscountStarting;
    //折扣
    public String priceDiscountStarting;
	  
    //是否有里程计费规则
    public int isPriceKmInUse;
    //里程计费单位
    public int unitKm;
    //里程计费价格
    public String priceKm;
    //是否启动打折
    public int isDiscountKm;
    //里程计费折扣
    public String priceDiscountKm;
	  
    //是否有时间计费规则
    public int isPriceMinuteInUse;
    //时间计费单位
    public int unitMinute;
    //时间计费价格
    public String priceMinute;
    //是否启动打折
    public int isDiscountMinute;
    //时间计费折扣
    public String priceDiscountMinute;
  }

}
