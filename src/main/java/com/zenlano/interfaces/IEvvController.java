package com.zenlano.interfaces;

import com.zenlano.interfaces.retrofit.request.EvvRequest;
import com.zenlano.interfaces.retrofit.response.EvvResponse;

/**
 * Sends electronic visit verification (voice signature) files to the EVV service.
 */
public interface IEvvController
{
    EvvResponse insert(EvvRequest request);
}
