package com.zenlano.pc.interfaces.formrunner;

import java.util.List;

/**
 * One answer that a form question offers, with its score and the forms it leads to.
 */
public interface IPossibleAnswer
{
    Integer getAnswerID();

    String getDescription();

    Integer getScore();

    List<Integer> getNextFormIDs();
}
