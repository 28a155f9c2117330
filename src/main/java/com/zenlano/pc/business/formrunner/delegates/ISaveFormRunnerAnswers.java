package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.pc.interfaces.lw.IFormAnswers;

/**
 * Writes an answer row of a form run to its table.
 */
public interface ISaveFormRunnerAnswers
{
    void saveAnswer(IFormAnswers answer);
}
