package com.zenlano.pc.interfaces.lw;

/**
 * Immutable.
 */
public class PossibleConflict
{

  public final int Question1ID;
  public final int Answer1ID;

  public final int Question2ID;
  public final int Answer2ID;

  private final boolean _critical;
  private final boolean _noteRequired;

  public PossibleConflict(final int question1ID, final int answer1ID, final int question2ID,
      final int answer2ID, final boolean critical, final boolean noteRequired)
  {
    Question1ID = question1ID;
    Answer1ID = answer1ID;
    Question2ID = question2ID;
    Answer2ID = answer2ID;

    _critical = critical;
    _noteRequired = noteRequired;
  }

  /**
   * @return returns whether the current conflict conflicts with the same question.
   */
  public boolean isSameQuestionConflict()
  {
    // When true, getAnswerID always returns Answer1ID, and getOtherQuestionID returns the same ID
    // it was given.
    return Question1ID == Question2ID;
  }

  public boolean isCritical()
  {
    return _critical;
  }

  public boolean isNoteRequired()
  {
    return _noteRequired;
  }

  /**
   * Gets the answer ID for the question specified.
   * 
   * @param questionID The question you want the answer for.
   * @return Returns the Answer ID for the question specified.
   */
  public int getAnswerID(final int questionID)
  {
    // A questionID that matches neither side falls through to Answer2ID rather than failing.
    return Question1ID == questionID ? Answer1ID : Answer2ID;
  }

  /**
   * Gets the ID for the other answer (the one not specified). This does not handle the case when
   * the question is the same or when the answer IDs match.
   * 
   * @param answerID The answer ID you want to use to find the other answer ID.
   * @return Returns the other Answer ID.
   */
  public int getOtherAnswerID(final int answerID)
  {
    // An answerID that matches neither side returns Answer1ID.
    return Answer1ID != answerID ? Answer1ID : Answer2ID;
  }

  /**
   * Gets the ID for the other question (the one that doesn't match). This does not handle the case
   * when the given questionID doesn't match Question1ID or Question2ID.
   * 
   * @param questionID The questionID (Question1ID or Question2ID) you want to use to find the
   *          other question ID.
   * @return Returns the other Question ID.
   */
  public int getOtherQuestionID(final int questionID)
  {
    // A questionID that matches neither side returns Question1ID.
    return Question1ID != questionID ? Question1ID : Question2ID;
  }

  /**
   * This method will test whether the specified question can conflict with one of the questions on
   * this conflict.
   * 
   * @param questionID The question to test
   * @return Whether there's a conflict with one of the questions.
   */
  public boolean hasQuestionID(final int questionID)
  {
    return Question1ID == questionID || Question2ID == questionID;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (obj instanceof PossibleConflict)
    {
      final PossibleConflict possibleConflict = (PossibleConflict) obj;

      // Am I exactly equal?
      if (Question1ID == possibleConflict.Question1ID && Answer1ID == possibleConflict.Answer1ID)
        return Question2ID == possibleConflict.Question2ID && Answer2ID == possibleConflict.Answer2ID;
      // Am I the reverse of you?
      else if (Question1ID == possibleConflict.Question2ID && Answer1ID == possibleConflict.Answer2ID)
        return Question2ID == possibleConflict.Question1ID && Answer2ID == possibleConflict.Answer1ID;
    }

    // Reached for other types and for conflicts that match in neither order. It is true only when
    // obj is this same instance.
    return super.equals(obj);
  }

  @Override
  public int hashCode()
  {
    // XOR ignores order, so a conflict and its reverse hash alike, as equals requires. For
    // example, (1,2,3,4) and (3,4,1,2) both give 4.
    return Question1ID ^ Answer1ID ^ Question2ID ^ Answer2ID;
  }

  public boolean couldConflictWith(final int questionID, final int answerID)
  {
    // Matches only an exact question and answer pair on one side, never Question1ID together with
    // Answer2ID.
    return (questionID == Question1ID && answerID == Answer1ID)
        || (questionID == Question2ID && answerID == Answer2ID);
  }

  @Override
  public String toString()
  {
    return "Q1 - " + Question1ID + ", A1 - " + Answer1ID + "; Q2 - " + Question2ID + ", A2 - "
        + Answer2ID;
  }
}
