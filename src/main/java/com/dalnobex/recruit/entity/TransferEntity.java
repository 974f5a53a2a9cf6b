/*
 * Holds the numbers of a loan investment transfer as a bean built on BaseEntity: amounts, fair
 * value, interest, service fee and rate, discount, rates, loan period, remaining and holding time,
 * repay type and transfer counts. Every member has a getter and setter that store and return
 * values as given, with no derived fields, rounding or checks. Amounts mix double and long types,
 * so callers must match each setter's type.
 */
package com.dalnobex.recruit.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * members changes it, and older serialized copies then fail to load.
 */
public class TransferEntity extends BaseEntity implements Serializable {
	private int id;
	
	private String transferName;
	
	 /**
	  * The explicit zero starts match Java's defaults for numeric fields, so unset amounts read 0
	  * and are never null.
	  */
	 private double  totalAmount=0;
	 private double fairValue=0;
	 private double tradeAmount;
	 /**
	  * Interest values here are long, so a fractional amount must be cut to whole units before it
	  * is set; for example, (long) 12.9 gives 12.
	  */
	 private long receivableInterest;
	 private long waitIncomeInterest;
	 
	 private double transferAmount=0;
	 private double hasTransferAmount=0;
	 /**
	  * transferServiceAmount is a long while transferServiceRate is a double; both are stored as
	  * given, and no code here computes the amount from the rate.
	  */
	 private long transferServiceAmount=0;
	 private double transferServiceRate=0;
	 
	 private double canInvestAmount=0;
	 private double  balanceAmount=0;
	 private double discountCoefficient=0;
	 private double  discountAmount=0;
	 /**
	  * This field is public, so callers can write expectApr directly and bypass setExpectApr; both
	  * paths change the same value.
	  */
	 public double expectApr=0;
	 private double  apr=0;
	 private String loanPeriodUnit;
	 /**
	  * loanPeriod is only a count, and loanPeriodUnit holds its unit as text; the two are set
	  * separately.
	  */
	 private int loanPeriod=0;
	 private long remainTime;
	 private String repayTypeName;
	 
	 private int freeTransferTimes=0;
	 /**
	  * This is stored as a long, so any fraction is lost if a caller casts a decimal; for example,
	  * (long) 0.5 is 0.
	  */
	 private long transferPercentage;
	 
	 public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
	private String name;
	
	/**
	 * hasIncomeInterest is a double, unlike receivableInterest and waitIncomeInterest, which are
	 * long.
	 */
	private double  hasIncomeInterest;
	/**
	 * The ids here are long while id is an int, so values above 2147483647 fit in investId and
	 * loanId but not in id.
	 */
	private long investId;
	private long loanId;
	/**
	 * holdTime and remainTime are plain longs; no unit is fixed here and nothing converts them.
	 */
	private long holdTime;
	private String loanName;
     /**
      * Double amounts suffer binary rounding, so 0.1 + 0.2 stored here reads back as
      * 0.30000000000000004.
      */
     private double loanAmount;

      private double  investAmount;
	
	 
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public double getHasIncomeInterest() {
		return hasIncomeInterest;
	}
	public void setHasIncomeInterest(double hasIncomeInterest) {
		this.hasIncomeInterest = hasIncomeInterest;
	}
	public long getInvestId() {
		return investId;
	}
	public void setInvestId(long investId) {
		this.investId = investId;
	}
	public long getLoanId() {
		return loanId;
	}
	public void setLoanId(long loanId) {
		this.loanId = loanId;
	}
	public long getHoldTime() {
		return holdTime;
	}
	public void setHoldTime(long holdTime) {
		this.holdTime = holdTime;
	}
	public String getLoanName() {
		return loanName;
	}
	public void setLoanName(String loanName) {
		this.loanName = loanName;
	}
	public double getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}
	public double getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}
	public String getTransferName() {
		return transferName;
	}
	public void setTransferName(String transferName) {
		this.transferName = transferName;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getFairValue() {
		return fairValue;
	}
	public void setFairValue(double fairValue) {
		this.fairValue = fairValue;
	}
	public double getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public long getReceivableInterest() {
		return receivableInterest;
	}
	public void setReceivableInterest(long receivableInterest) {
		this.receivableInterest = receivableInterest;
	}
	public long getWaitIncomeInterest() {
		return waitIncomeInterest;
	}
	public void setWaitIncomeInterest(long waitIncomeInterest) {
		this.waitIncomeInterest = waitIncomeInterest;
	}
	public double getTransferAmount() {
		return transferAmount;
	}
	public void setTransferAmount(double transferAmount) {
		this.transferAmount = transferAmount;
	}
	public double getHasTransferAmount() {
		return hasTransferAmount;
	}
	public void setHasTransferAmount(double hasTransferAmount) {
		this.hasTransferAmount = hasTransferAmount;
	}
	public long getTransferServiceAmount() {
		return transferServiceAmount;
	}
	public void setTransferServiceAmount(long transferServiceAmount) {
		this.transferServiceAmount = transferServiceAmount;
	}
	public double getTransferServiceRate() {
		return transferServiceRate;
	}
	public void setTransferServiceRate(double transferServiceRate) {
		this.transferServiceRate = transferServiceRate;
	}
	public double getCanInvestAmount() {
		return canInvestAmount;
	}
	public void setCanInvestAmount(double canInvestAmount) {
		this.canInvestAmount = canInvestAmount;
	}
	public double getBalanceAmount() {
		return balanceAmount;
	}
	public void setBalanceAmount(double balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	public double getDiscountCoefficient() {
		return discountCoefficient;
	}
	public void setDiscountCoefficient(double discountCoefficient) {
		this.discountCoefficient = discountCoefficient;
	}
	public double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}
	public double getExpectApr() {
		return expectApr;
	}
	public void setExpectApr(double expectApr) {
		this.expectApr = expectApr;
	}
	public double getApr() {
		return apr;
	}
	public void setApr(double apr) {
		this.apr = apr;
	}
	public String getLoanPeriodUnit() {
		return loanPeriodUnit;
	}
	public void setLoanPeriodUnit(String loanPeriodUnit) {
		this.loanPeriodUnit = loanPeriodUnit;
	}
	public int getLoanPeriod() {
		return loanPeriod;
	}
	public void setLoanPeriod(int loanPeriod) {
		this.loanPeriod = loanPeriod;
	}
	public long getRemainTime() {
		return remainTime;
	}
	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}
	public String getRepayTypeName() {
		return repayTypeName;
	}
	public void setRepayTypeName(String repayTypeName) {
		this.repayTypeName = repayTypeName;
	}
	public int getFreeTransferTimes() {
		return freeTransferTimes;
	}
	public void setFreeTransferTimes(int freeTransferTimes) {
		this.freeTransferTimes = freeTransferTimes;
	}
	public long getTransferPercentage() {
		return transferPercentage;
	}
	public void setTransferPercentage(long transferPercentage) {
		this.transferPercentage = transferPercentage;
	}
	
}
