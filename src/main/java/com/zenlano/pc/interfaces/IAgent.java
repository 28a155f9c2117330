package com.zenlano.pc.interfaces;

/**
 * The signed-in worker.
 */
public interface IAgent
{
}
