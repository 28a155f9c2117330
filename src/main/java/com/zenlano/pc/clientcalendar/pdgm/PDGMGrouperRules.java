/*
 * Turns answers to the M-numbered items into points, using one nested rule class per item. Each
 * rule's constructor stores its answer or answers in a field and then calls calcScore, which
 * writes the points into mBaseScore inherited from BasePDGMRule. Answers outside a rule's scoring
 * set leave mBaseScore as BasePDGMRule set it. The rules are inner, non-static classes, so
 * creating one needs an enclosing PDGMGrouperRules instance. No rule offers a way to change its
 * answer and score again after construction.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public class PDGMGrouperRules
{

    /**
     * Scores M1033 (risk of hospitalization): each answer flagged with 1 counts as selected,
     * and at least MINSELECTED selections give SCORE.
     */
    public class M1033HospRiskRule extends BasePDGMRule
    {
        private static final int SCORE = 10;
        private static final int MINSELECTED = 4;

        /**
         * Each element counts as selected only when it equals exactly 1, so values such as 0 or 2
         * are ignored; a null array would throw NullPointerException in the for-each loop inside
         * calcScore.
         */
        private int[] mM1033Answers;

        M1033HospRiskRule(int[] m1033Answers)
        {
            mM1033Answers = m1033Answers;
            // The answers field must be assigned before this call because calcScore reads it; the
            // score is fixed once the constructor returns.
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            int count = 0;
            for (int i : mM1033Answers)
            {
                if (i == 1)
                {
                    count++;
                }
            }
            // With answers {1, 0, 1, 1, 1} the count is 4, which meets MINSELECTED, so mBaseScore
            // becomes 10; with only three 1s it is left unchanged.
            if (count >= MINSELECTED)
            {
                mBaseScore = SCORE;
            }
        }
    }

    /**
     * Scores M1820 (ability to dress lower body): answer 2 gives 4, answer 3 gives 12.
     */
    public class M1820DressLowerAbilityRule extends BasePDGMRule
    {
        private int m1820Answer;

        M1820DressLowerAbilityRule(int m1820Answer)
        {
            this.m1820Answer = m1820Answer;
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            // Answers other than 2 and 3, such as 0, 1 or 4, skip both branches and leave
            // mBaseScore unchanged.
            if (m1820Answer == 2)
            {
                mBaseScore = 4;
            }
            else if (m1820Answer == 3)
            {
                mBaseScore = 12;
            }
        }
    }

    /**
     * Scores M1810 (ability to dress upper body): answers 2 and 3 give SCORE.
     */
    public class M1810DressUpperAbilityRule extends BasePDGMRule
    {
        private static final int SCORE = 5;
        private int m1810Answer;

        M1810DressUpperAbilityRule(int m1810Answer)
        {
            this.m1810Answer = m1810Answer;
            calcScore();
        }

        @Override
        protected void calcScore()
        {
            if (m1810Answer == 2 || m1810Answer == 3)
            {
                mBaseScore = SCORE;
            }
        }
    }

    /**
     * Scores M1800 (grooming): answers 2 and 3 give SCORE.
     */
    public class M1800GroomingRule extends BasePDGMRule
    {
        private static final int SCORE = 3;
        private int m1800Answer;

        M1800GroomingRule(int m1800Answer)
        {
            this.m1800Answer = m1800Answer;
            calcScore();
        }

        @Override
        protected void calcScore()
        {
            if (m1800Answer == 2 || m1800Answer == 3)
            {
                mBaseScore = SCORE;
            }
        }
    }

    /**
     * Scores M1860 (ambulation): answer 2 gives 6, answer 3 gives 5, answers 4 to 6 give 20.
     */
    public class M1860AmbulationRule extends BasePDGMRule
    {
        private int m1860Answer;

        public M1860AmbulationRule(int m1860Answer)
        {
            this.m1860Answer = m1860Answer;
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            // The points are not ordered by answer: answer 3 gives 5, which is less than the 6 for
            // answer 2. Answers with no case, such as 0, 1 or 7, leave mBaseScore unchanged.
            switch (m1860Answer)
            {
                case 2:
                    mBaseScore = 6;
                    break;
                case 3:
                    mBaseScore = 5;
                    break;
                case 4:
                case 5:
                case 6:
                    mBaseScore = 20;
                    break;
            }

        }
    }

    /**
     * Scores M1840 (toilet transferring): answers 2 to 4 give 6.
     */
    public class M1840ToiletRule extends BasePDGMRule
    {
        private int m1840Answer;

        public M1840ToiletRule(int m1840Answer)
        {
            this.m1840Answer = m1840Answer;
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            // Both bounds are inclusive, so answers 2, 3 and 4 score and answers 1 and 5 do not.
            if(m1840Answer >= 2 && m1840Answer <= 4)
            {
                mBaseScore = 6;
            }
        }
    }

    /**
     * Scores M1850 (transferring): answer 1 gives 3, answers 2 to 5 give 6.
     */
    public class M1850TransferRule extends BasePDGMRule
    {
        private int m1850Answer;

        public M1850TransferRule(int m1850Answer)
        {
            this.m1850Answer = m1850Answer;
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            // Answer 0, or any answer above 5, matches no case and leaves mBaseScore unchanged.
            switch (m1850Answer)
            {
                case 1:
                    mBaseScore = 3;
                    break;
                case 2:
                case 3:
                case 4:
                case 5: mBaseScore = 6;
                break;
            }

        }
    }

    /**
     * Scores M1830 (bathing): answer 2 gives 2, answers 3 and 4 give 10, answers 5 and 6 give 17.
     */
    public class M1830BathingRule extends BasePDGMRule
    {
        private int m1830Answer;

        M1830BathingRule(int m1830Answer)
        {
            this.m1830Answer = m1830Answer;
            calcScore();
        }

        @Override
        protected final void calcScore()
        {
            // Answers 0, 1 and anything above 6 match no case and keep the existing mBaseScore.
            switch (m1830Answer)
            {
                case 2:
                    mBaseScore = 2;
                    break;
                case 3:
                case 4:
                    mBaseScore = 10;
                    break;
                case 5:
                case 6:
                    mBaseScore = 17;
                    break;
            }

        }
    }
}
