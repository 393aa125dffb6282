/*
 * Extends BaseBean and nests a holder for the result of a check run before a vehicle is used: a
 * status and an error code.
 */
package com.ixtatix.trip.bean;

public class CheckCarBeforUseBean extends BaseBean {

	public static class CheckCarBeforUse {
		private int status;
		private int expCode;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getExpCode() {
			return expCode;
		}

		public void setExpCode(int expCode) {
			this.expCode = expCode;
		}

		/**
		 * The error codes are negative and run from -11 to -18 in steps of one. Compare
		 * getExpCode() against these constants, not against the raw numbers.
		 */
		public static final int EXPCODE_USE_HAS_ORDER = -11;//已有进行中的使用中的订单
		public static final int EXPCODE_USE_HAS_ODER_NOT_PAY = -12;//进行中还有未支付的用车订单
		public static final int EXPCODE_USER_ILLEGAL = -13;//有扣分记录
		public static final int EXPCODE_USER_NO_CHARGE = -14;//没有充值卡
		public static final int EXPCODE_USER_NOT_CERTIFICATION = -15;//没有审核通过
		public static final int EXPCODE_USER_FORBIDEN = -16;//已被封停
		public static final int EXPCODE_USER_OUTOF_ORDER = -17;//违章停车在缴费中
    public static final int EXPCODE_USER_RETRING_SAFE_CHARG = -18;//被设置为补缴试乘试驾车费用中
	}
}
