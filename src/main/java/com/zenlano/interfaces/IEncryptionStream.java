package com.zenlano.interfaces;

/**
 * A stream that decrypts what it reads, and knows beforehand how many plain bytes it yields.
 */
public interface IEncryptionStream
{
    int getDecryptedStreamLength();
}
