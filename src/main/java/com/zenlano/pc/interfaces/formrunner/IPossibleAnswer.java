package com.zenlano.pc.interfaces.formrunner;

import java.util.List;

/**
 * One answer that a form-runner question offers.
 */
public interface IPossibleAnswer
{
    Integer getAnswerID();
    String getDescription();
    Integer getScore();
    List<Integer> getNextFormIDs();
}
