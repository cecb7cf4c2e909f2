package com.elvotro.android.kis.sdk;

/**
* @ClassName: IcRecordAttribute 
* @Description: 数据记录类型
*
 */
public enum IcRecordAttribute {
	
	DIAN_ZHI_XIAN_JIN,
	TRADE_RECORD,
	QUAN_CUN_CORD
}
