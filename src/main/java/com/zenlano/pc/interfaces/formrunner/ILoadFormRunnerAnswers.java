package com.zenlano.pc.interfaces.formrunner;

import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.List;

/**
 * Loads the stored answer rows that a form run starts from.
 */
public interface ILoadFormRunnerAnswers
{
    List<IFormAnswers> loadAnswers();
}
