/*
 * Holds QuestionID, QuestionDescription and ParentFormID, with equality based on all three values.
 */
package com.zenlano.pc.interfaces.lw

data class FormAnswerQuestionJoin(
    val QuestionID: Int,
    val QuestionDescription: String,
    val ParentFormID: Int
)
