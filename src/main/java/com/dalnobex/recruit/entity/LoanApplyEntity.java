/*
 * Declares no fields or methods of its own.
 */
package com.dalnobex.recruit.entity;

public class LoanApplyEntity {
}
