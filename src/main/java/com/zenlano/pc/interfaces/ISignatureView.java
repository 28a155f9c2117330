package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/** A signature capture screen: the presenter clears and reads the drawn signature. */
public interface ISignatureView extends IBaseView
{
	void clearSignature();

	String[] getSignature();

	double drawingLength();
}
