package com.zenlano.core;

/**
 * An item that holds nothing (e.g. a list's placeholder row).
 */
public class HObject
{
}
