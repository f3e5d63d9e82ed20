package com.tencent.webnet;

/** Stand-in for the Tencent SMS billing SDK's billing-point prompt (a billing service, not rebuilt). */
public class PreSMSReturn {
	public boolean m_bSuccess;
	public String m_contents;
}
