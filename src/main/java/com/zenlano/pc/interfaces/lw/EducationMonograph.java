package com.zenlano.pc.interfaces.lw;

/*
 * Holds one record of a medication education monograph.
 */
public class EducationMonograph
{
	private String _text;
	/**
	 * A boxed Character, so it is null until setRecType is called.
	 */
	private Character _recType;
	
	/**
	 * The same wording as RAW_DISCLAIMER, in bold italics after two HTML line breaks. It is
	 * written out separately rather than built from RAW_DISCLAIMER, so editing one does not change
	 * the other.
	 */
	public static final String DISCLAIMER =	"<br><br><b><i>NOTE: This is a summary and does not contain all possible information about this product. For complete information about this product or your specific health needs, ask your healthcare professional. Always seek the advice of your healthcare professional if you have any questions about this product or your medical condition. This information is not intended as individual medical advice and does not substitute for the knowledge and judgment of your healthcare professional. This information does not contain any assurances that this product is safe, effective or appropriate for you.</i></b>";
	public static final String RAW_DISCLAIMER =	"NOTE: This is a summary and does not contain all possible information about this product. For complete information about this product or your specific health needs, ask your healthcare professional. Always seek the advice of your healthcare professional if you have any questions about this product or your medical condition. This information is not intended as individual medical advice and does not substitute for the knowledge and judgment of your healthcare professional. This information does not contain any assurances that this product is safe, effective or appropriate for you.";
	public static final String RAW_COPYRIGHT = "Copyright 2011, First Databank, Inc.";
	/**
	 * Built from RAW_COPYRIGHT, so changing that text changes both. It adds two line breaks and a
	 * centered span.
	 */
	public static final String COPYRIGHT = "<br><br><span style=\"text-align:center\">" + RAW_COPYRIGHT + "</span>";
    
	public void setRecType(Character recType)
	{
		_recType = recType;
	}
	public Character getRecType()
	{
		return _recType;
	}
	
	public void setText(String text)
	{
		_text = text;
	}
	public String getText()
	{
		return _text;
	}
}
