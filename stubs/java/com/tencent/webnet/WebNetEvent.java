package com.tencent.webnet;

/** Stand-in for the Tencent SMS billing SDK's event listener (a billing service, not rebuilt). */
public interface WebNetEvent {
	boolean SendSMSCB(int iPayIndex, String strSerial);
}
