/*
 * Keeps an in-memory, priority-ordered list of a patient's diagnoses consistent while entries are
 * moved and deleted. It uses a numbering where parent diagnoses take multiples of ten (10, 20, 30)
 * and their M0246 children take the parent's value plus one to nine, listed directly after the
 * parent. The public move and delete handlers check their indexes, renumber parent and child
 * sequences, tag each touched record's transaction type, and then reorder or shrink the list
 * through moveDiagnosis_Aux and deleteDiagnosis_Aux. Children are found by matching their sequence
 * against the parent's current sequence, so a parent's children must be renumbered before the
 * parent's own sequence changes. Only the two delete handlers write to the database; the other
 * methods edit the list and its records or classify sequences and ICD code strings.
 */
package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.android.pc.db.query.PatientDiagnosisJoinDiagnosesQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.PatientDiagnosis;
import com.zenlano.pc.interfaces.lw.PatientDiagnosisJoinDiagnoses;

import java.util.List;

/**
 * @concept This class provides an interface for common diagnoses functionality (ex: Adding and deleting a diagnosis,
 * Manipulating the diagnosis sequence (aka priority) and M0246 cascading sequencing logic
 */
public class DiagnosesHelper
{
    /**
     * A sequence is a child when it is above 10 and not a multiple of ten: 23 is a child of 20,
     * while 20 and 10 are parents. The Integer is unboxed, so it must not be null.
     */
    public static boolean isM0246Diagnosis(Integer seq)
    {
        return (seq > 10 && (seq % 10) != 0 ? true : false); // Note  seq % 10 == 0 is a parent diag;
    }

    /**
     * Only sequence 10, the first parent slot, is the primary diagnosis; the Integer is unboxed,
     * so null is not allowed.
     */
    public static boolean isPrimaryDiagnosis(Integer seq)
    {
        return (seq == 10 ? true : false);
    }

    // Casemix : VXX.XX
    public static boolean isCasemixableCode(String icdCode)
    {
        // Matches a "V" anywhere in the code, not only as the first character, and returns false
        // for null.
        return (icdCode == null ? false : (icdCode.contains("V") ? true : false));
    }

    /**
     * Only the exact character 'N' counts as approved; any other value, lower case 'n' included,
     * does not.
     */
    public static boolean isDiagApproved(char needsApproval)
    {
        return (needsApproval == 'N' ? true : false);
    }

    public static boolean isValidationOfDiagsFromReferralRequired(VisitFormat format)
    {
        // The format must not be null, since it is dereferenced directly.
        return format.isValidationFromReferralFormat();
    }

    public static boolean primaryDiagnosisExist(List<PatientDiagnosis> diagList)
    {
        // True as soon as one entry has sequence 10 and is not marked for deletion; an empty list
        // skips the loop and returns false.
        boolean bSuccess = false;
        if (diagList.size() > 0)
        {
            for (PatientDiagnosis diag : diagList)
            {
                // A missing transaction type is read as unchanged, so such an entry can still
                // count as the primary.
                char transType = TransactionType.Unchanged.Code;
                if (diag.gettranstype() != null)
                {
                    transType = diag.gettranstype();
                }

                // The flag is reset for each entry and the loop stops at the first hit, so the
                // result says whether any entry qualifies, not only the last one.
                if (transType != TransactionType.Delete.Code && isPrimaryDiagnosis(diag.getSeq()))
                {
                    bSuccess = true;
                }
                else
                {
                    bSuccess = false;
                }
                if (bSuccess == true)
                {
                    break;
                }
            }
        }
        return bSuccess;
    }

    public static boolean isTheSixthParentDiagnosis(int currIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // True only when the row at currIndex is a parent and is the sixth parent counted from the
        // top, with children skipped. Example: sequences [10, 11, 20, 30, 40, 50, 60] at index 6
        // count parents 10, 20, 30, 40, 50 and 60, giving six, so true; at index 5 the row is 50,
        // the fifth parent, so false.
        boolean isSixthParentDiag = false;
        PatientDiagnosisJoinDiagnoses diagInfo = null;
        boolean okToContinue = true;
        // An index below 5 cannot be the sixth parent because six rows must precede and include
        // it; such indexes and out-of-range ones return false.
        if(currIndex >= 0 && currIndex < diagList.size() && currIndex >= 5)
        {
            diagInfo = diagList.get(currIndex);
        }
        else
            okToContinue = false;
        if(okToContinue)
        {
            if(isM0246Diagnosis(diagInfo.getSeq()) == false)
                okToContinue = true;
            else
                okToContinue = false;
        }
        if(okToContinue)
        {
            int parentDiagCount = 0;
            // The count includes the row at currIndex itself.
            for(int i = 0; i <= currIndex; i++)
            {
                PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                if(isM0246Diagnosis(currDiagInfo.getSeq()) == false)
                    parentDiagCount++;
            }
            if(parentDiagCount == 6)
                isSixthParentDiag = true;
            else
                isSixthParentDiag = false;
        }
        return isSixthParentDiag;
    }

    // Warning: This method expects that the list is in default sort order which is by priority
    public static void onMoveUpParentDiagnosis(int index, int newIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Despite the name, this handles both directions. It swaps the sequence numbers of the
        // rows at index and newIndex, renumbers each one's children to follow its new sequence,
        // and then rearranges the list so the record that ends up higher sits at the lower index
        // with its children right after it.
        boolean okToContinue = true;
        PatientDiagnosisJoinDiagnoses diagInfo = null;
        PatientDiagnosisJoinDiagnoses diagInfoNewIndex = null;

        // Out-of-range indexes leave both records null, and the method returns without changes.
        if((index >= 0) && (index < diagList.size()) && (newIndex >= 0) && (newIndex < diagList.size()))
        {
            diagInfo = diagList.get(index);
            diagInfoNewIndex = diagList.get(newIndex);
        }

        if (diagInfo != null && diagInfoNewIndex != null)
        {
            if (okToContinue == true)
            {
                boolean isMoveUp = false;
                if(newIndex < index)
                    isMoveUp = true;

                if(isMoveUp == true)
                {
                    if(index > 0)
                        okToContinue = true;
                    else
                        okToContinue = false;
                }
                else
                {
                    if(index < diagList.size()-1)
                        okToContinue = true;
                    else
                        okToContinue = false;
                }
            }

            if (okToContinue)
            {
                // Both original sequences are captured before either record changes, because each
                // record takes the other's old value.
                int seqIndex = diagInfo.getSeq();
                int newIndexSeq = diagInfoNewIndex.getSeq();

                // Children of the first record are renumbered while it still holds its old
                // sequence, because updateSeqForM0246DiagsForNewParentSeq finds them by comparing
                // against the parent's current sequence.
                if(diagInfo.getChildCount() > 0)
                {
                    updateSeqForM0246DiagsForNewParentSeq(newIndexSeq, index, diagList);
                }

                // Don't change seqIndex yet, as check for primary diag is done based on that value
                diagInfo.setSeq(newIndexSeq);
                if(diagInfo.gettranstype() != null)
                {
                    diagInfo.settranstype(evalTransTypeForUpdate(getTransType(diagInfo)));
                }

                // The treat flag follows the primary slot: the record leaving sequence 10 gets 0
                // and the record arriving at 10 gets 1; swaps that do not involve 10 leave both
                // flags alone.
                if(seqIndex == 10 && newIndexSeq != 10)
                    diagInfo.setTreat(0);
                else if(seqIndex != 10 && newIndexSeq == 10)
                    diagInfo.setTreat(1);

                // The first record's children now also carry the second record's old sequence.
                // This scan starts just after newIndex and stops after the second record's own
                // child count, so with children sitting right after their parent it reaches only
                // that record's children.
                if(diagInfoNewIndex.getChildCount() > 0)
                {
                    updateSeqForM0246DiagsForNewParentSeq(seqIndex, newIndex, diagList);
                }

                diagInfoNewIndex.setSeq(seqIndex);
                diagInfoNewIndex.settranstype(evalTransTypeForUpdate(getTransType(diagInfoNewIndex)));

                // Mirrors the treat update above, so exactly one of the two records ends with the
                // primary flag when sequence 10 changes hands.
                if(seqIndex == 10 && newIndexSeq != 10)
                    diagInfoNewIndex.setTreat(1);
                else if(seqIndex != 10 && newIndexSeq == 10)
                    diagInfoNewIndex.setTreat(0);
            }

            if(okToContinue == true)
            {
                // Important, move the parent diagnoses before moving the M0246 diagnoses;
                // That's because the index/newIndex MUST reflect the proper ordering
                // of the sub item being queried. Moving down, the other parent moves up to index.
                PatientDiagnosisJoinDiagnoses movedDiag = newIndex < index ? diagInfo : diagInfoNewIndex;
                // The record that ends up higher is always the one at the larger index, so it is
                // lifted from max(index, newIndex) to min(index, newIndex), and the rows in
                // between shift down one.
                int fromIndex = Math.max(index, newIndex);
                int toIndex = Math.min(index, newIndex);
                moveDiagnosis_Aux(fromIndex, toIndex, diagList);

                if(movedDiag.getChildCount() > 0)
                {
                    // Move the M0246 diagnoses
                    int newIndexForChild = toIndex + 1;
                    // Lifting a row leaves rows after fromIndex in place, so the moved record's
                    // children still sit at fromIndex+1 through fromIndex+childCount. Example:
                    // [A20, 21, B10, 11, 12] lifts B to give [B10, A20, 21, 11, 12], then 11 goes
                    // to row 1 and 12 to row 2, giving [B10, 11, 12, A20, 21].
                    int startIndex = fromIndex + 1;
                    int endIndex = fromIndex + movedDiag.getChildCount();
                    for(int i = startIndex; i <= endIndex; i++)
                    {
                        PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                        if(currDiagInfo != null)
                        {
                            // This match relies on the renumbering above: movedDiag's children
                            // carry its new seq. Only movedDiag's own children are relocated here.
                            if(isM0246Diagnosis(currDiagInfo.getSeq()) == true
                                 && movedDiag.getSeq() == getParentDiagSeq(currDiagInfo.getSeq()))
                            {
                                // Moving a row from i to an earlier position leaves later rows
                                // where they were, so i can keep advancing without skipping a
                                // child.
                                moveDiagnosis_Aux(i, newIndexForChild, diagList);
                                newIndexForChild++;
                            }
                        }
                    }
                }
            }
        }
    }

    // Moving a parent diagnosis onto or off the first position affects the primary diagnosis
    public static boolean moveAffectPrimaryDiag(int index, int newIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Only a parent row can affect the primary; a child row or an out-of-range index returns
        // false. Any move of a parent from or to row 0 counts, wherever the other index points.
        boolean affectPrimaryDiag = false;
        PatientDiagnosisJoinDiagnoses diagInfo = null;
        if((index >= 0) && (index < diagList.size()) && (newIndex >= 0) && (newIndex < diagList.size()))
        {
            diagInfo = diagList.get(index);
            if(isM0246Diagnosis(diagInfo.getSeq()) == false)
            {
                if(index == 0 || newIndex == 0)
                {
                    affectPrimaryDiag = true;
                }
                else
                    affectPrimaryDiag = false;
            }
        }
        return affectPrimaryDiag;
    }

    /**
     * Renumbers the children of the parent at parentIndex to newParentSeq+1, +2 and so on in list
     * order, while the parent keeps its current sequence, so callers run it before changing the
     * parent. Example: parent 30 with children 31 and 33 and newParentSeq 10 gives 11 and 12.
     * Returns false when newParentSeq is not a multiple of ten of at least 10, or when fewer
     * children are found than the parent's child count.
     */
    static boolean updateSeqForM0246DiagsForNewParentSeq(int newParentSeq, int parentIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        boolean res = true;
        if(newParentSeq < 10 || (newParentSeq % 10) != 0)
            res = false;
        PatientDiagnosisJoinDiagnoses parentDiagInfo = null;
        if(res && (parentIndex >= 0) && (parentIndex < diagList.size()))
            parentDiagInfo = diagList.get(parentIndex);
        // A missing or childless parent leaves res true.
        if(res && parentDiagInfo != null && parentDiagInfo.getChildCount() > 0)
        {
            int childrenCount = parentDiagInfo.getChildCount();
            int newSeq = newParentSeq + 1;
            // Other parents and children of other parents fail the match and are skipped; the scan
            // ends once the parent's child count has been matched.
            for (int i = (parentIndex+1); (childrenCount > 0) && (i < diagList.size()); i++)
            {
                PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                if ((isM0246Diagnosis(currDiagInfo.getSeq()) == true) && (parentDiagInfo.getSeq() == getParentDiagSeq(currDiagInfo.getSeq())))
                {
                    // Only records whose number actually changes get their transaction type
                    // updated, so untouched children keep theirs.
                    if(currDiagInfo.getSeq() != newSeq)
                    {
                        currDiagInfo.setSeq(newSeq);
                        currDiagInfo.settranstype(evalTransTypeForUpdate(getTransType(currDiagInfo)));
                    }
                    childrenCount--;
                    newSeq++;
                }
            }
            if(childrenCount == 0) // Child count should have decremented to 0 when all children have been processed
                res = true;
            else
                res = false;
        }
        return res;
    }

    public static int getParentDiagSeq(int childDiagSeq)
    {
        // Strips the last digit: 23 gives 20, and a parent sequence such as 20 maps to itself.
        int parentSeq = childDiagSeq - (childDiagSeq % 10);
        return parentSeq;
    }

    /**
     * Turns 'S', the value getTransType substitutes for a missing type, into 'U' and leaves every
     * other code unchanged.
     */
    static char evalTransTypeForUpdate(char transType)
    {
        char retVal = transType;
        if(transType == 'S')
            retVal = 'U';
        return retVal;
    }

    // Note we do not perform any rearrangement of the diagnosis priority/sequence; It is presumed that this is done by
    // the caller to this API
    public static void moveDiagnosis_Aux(int index, int newIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Both the moving record and the record currently at newIndex get their transaction type
        // updated, since the latter shifts position. Removing and then inserting at newIndex
        // leaves the record exactly at newIndex in either direction: moving row 1 to row 3 in [a,
        // b, c, d] gives [a, c, d, b]. Out-of-range indexes or a null entry do nothing.
        if(index >= 0 && index < diagList.size() && newIndex >= 0 && newIndex < diagList.size())
        {
            // Update transaction type
            PatientDiagnosisJoinDiagnoses diagInfo = diagList.get(index);
            if (diagInfo != null)
            {
                diagInfo.settranstype(evalTransTypeForUpdate(getTransType(diagInfo)));

                PatientDiagnosisJoinDiagnoses diagInfoNewIndex = diagList.get(newIndex);
                if(diagInfoNewIndex != null)
                {
                    diagInfoNewIndex.settranstype(evalTransTypeForUpdate(getTransType(diagInfoNewIndex)));
                }

                diagList.remove(index);
                diagList.add(newIndex, diagInfo);
            }
        }
    }

    // Returns true if delete of diags was successful
    public static boolean deleteM0246Diags(int parentIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Removes the children of the parent at parentIndex from the list only, tagging each with
        // the delete transaction type; no database write happens here. Returns true at once for a
        // missing or childless parent, and false when the computed last child row is beyond the
        // list or not every child was removed.
        boolean res = true;
        PatientDiagnosisJoinDiagnoses parentDiagInfo = null;
        if(parentIndex >= 0 && parentIndex < diagList.size())
        {
            parentDiagInfo = diagList.get(parentIndex);
        }
        if (parentDiagInfo == null || parentDiagInfo.getChildCount() == 0)
            return true;

        // M0246 sequenced diagnoses always directly follow related parent diagnoses; Thus start from end
        // of list (by adding childCount to parentIndex
        // Also assumes that the list is in sequential order
        int startIndex = parentIndex + parentDiagInfo.getChildCount();

        if(res)
        {
            if(startIndex >= 0 && startIndex < diagList.size())
                res = true;
            else
                res = false;
        }

        if(res)
        {
            int childrenCount = parentDiagInfo.getChildCount();
            // Walking backwards means each removal shifts only rows already visited. Example:
            // parent 20 at row 2 with children at rows 3 and 4 starts at row 4 and removes 22,
            // then 21; rows of other parents fail the sequence match and stay.
            for(int i = startIndex; (childrenCount > 0 && i >= 0); i--)
            {
                PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                if (currDiagInfo != null)
                {
                    if(DiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq()) && getParentDiagSeq(currDiagInfo.getSeq()) == parentDiagInfo.getSeq() )
                    {
                        deleteDiagnosis_Aux(i, diagList);
                        // Each removal lowers the parent's stored child count, which must reach 0
                        // for a true result.
                        parentDiagInfo.decChildCount(); // Child count should decrement back to 0, as all children are processed
                    }
                }
            }
            if((parentDiagInfo.getChildCount() == 0))
                res = true;
            else
                res = false;
        }
        return res;
    }


    // Note there is no restriction against deleting primary diag with this method
   public static void deleteDiagnosis_Aux(int index, List<PatientDiagnosisJoinDiagnoses> diagList)
   {
       // The record is tagged with the delete transaction type before removal, so the object the
       // caller may still hold carries it. An out-of-range index or a null entry does nothing.
       PatientDiagnosisJoinDiagnoses diagInfo = null;
       if((index >= 0) && (index < diagList.size()))
       {
           diagInfo = diagList.get(index);
       }
       if (diagInfo != null)
       {
           diagInfo.settranstype(TransactionType.Delete.Code);
           diagList.remove(index);
       }
    }



    public static char getTransType(PatientDiagnosisJoinDiagnoses diag)
    {
        // A missing transaction type is read as 'S', which evalTransTypeForUpdate later turns into
        // 'U'.
        char transType = 'S';
        if(diag.gettranstype() != null)
            transType = diag.gettranstype();
        return transType;
    }

    public static int getIndexFromSeqNumber(int seqNumberToSearch, int startingIndex,
            boolean searchForward, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Scans from startingIndex inclusive, forward to the end or backward to row 0. It returns
        // the first row whose sequence equals the target, or -1 when none matches or startingIndex
        // is out of range.
        int indexFound = -1;
        boolean okToContinue = true;
        if(startingIndex >= 0 && startingIndex < diagList.size())
        {
            ; // NADA
        }
        else
            okToContinue = false;

        if(okToContinue)
        {
            if(searchForward == true)
            {
                for(int i = startingIndex; i < diagList.size(); i++)
                {
                    PatientDiagnosisJoinDiagnoses diag = diagList.get(i);
                    if (diag != null)
                    {
                        if (diag.getSeq() == seqNumberToSearch)
                        {
                            indexFound = i;
                            break;
                        }
                    }
                }
            }
            else
            {
                for(int i = startingIndex; i >= 0; i--)
                {
                    PatientDiagnosisJoinDiagnoses diag = diagList.get(i);
                    if (diag != null)
                    {
                        if (diag.getSeq() == seqNumberToSearch)
                        {
                            indexFound = i;
                            break;
                        }
                    }
                }
            }
        }
        return indexFound;
    }

    public static void onMoveM0246Diagnosis(int index, int newIndex, int parentIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Reorders one child within its parent's block by swapping sequence numbers with the
        // record at newIndex and then moving the list entry. The parent at parentIndex must have a
        // sequence matching the child's derived parent sequence and must have more than one child.
        boolean okToContinue = true;
        PatientDiagnosisJoinDiagnoses diagInfo = null;

        // index contains position of M0246 diagnosis to move
        // newIndex contains the new position of M0246 diagnosis
        // parentIndex contains the position of the related parent diagnosis
        if((index >= 0) && (index < diagList.size()) && (newIndex >= 0) && (newIndex < diagList.size())
                    && parentIndex >= 0 && parentIndex < diagList.size())
        {
            ; // NADA
        }
        else
            okToContinue = false;

        if(okToContinue)
        {
            diagInfo = diagList.get(index);
            if (diagInfo != null)
                okToContinue = true;
            else
                okToContinue = false;
        }
        if (diagInfo != null)
        {
            boolean isMoveUp = false;
            if(newIndex < index)
                isMoveUp = true;

            PatientDiagnosisJoinDiagnoses parentDiagInfo = null;
            if(okToContinue == true)
            {
                parentDiagInfo = diagList.get(parentIndex);
                if(parentDiagInfo != null)
                {
                    // Test that diagnosis pointed to by "index" actually belongs to related parent diagnosis
                    if(parentDiagInfo.getSeq() == getParentDiagSeq(diagInfo.getSeq()))
                    {
                        if(parentDiagInfo.getChildCount() > 1)
                            okToContinue = true;
                        else
                            okToContinue = false;
                    }
                    else
                        okToContinue = false;
                }
            }
           if(parentDiagInfo != null)
           {
               if(okToContinue == true)
               {
                   if(isMoveUp == true)
                   {
                       // A move up is refused for the first child, at parentIndex+1, and a move
                       // down is refused for the last child, at parentIndex+childCount.
                       if(index > (parentIndex+1))
                           okToContinue = true;
                       else
                           okToContinue = false; // At the top of all of the child records
                   }
                   else // Move down
                   {
                       int childCount = parentDiagInfo.getChildCount();
                       if(index < (parentIndex + childCount))
                           okToContinue = true;
                       else
                           okToContinue = false; // At the bottom of all of the child records
                   }
               }

               if(okToContinue == true)
               {
                   // Swap sequence numbers
                   PatientDiagnosisJoinDiagnoses newDiagInfo = diagList.get(newIndex);
                   if(newDiagInfo != null)
                   {
                       // Example: parent 20 at row 3 with children 21, 22 and 23 at rows 4 to 6.
                       // Moving row 5 to row 4 gives the moving record 21 and the other 22, and
                       // the list move then restores ascending order.
                       int newSeq = newDiagInfo.getSeq();
                       newDiagInfo.setSeq(diagInfo.getSeq());
                       diagInfo.setSeq(newSeq);
                       // Move the entries
                       moveDiagnosis_Aux(index, newIndex, diagList);
                   }
               }
           }

        }
    }

    // The algorithm for this operation is as follows
    // 1) Find the related parent diagnosis (searching backwards from the entry)
    //      If unable to find it, do nothing more
    // 2) Mark the M0246 diagnosis as deleted and save it to the DB
    // 3) Remove the M0246 diagnosis from the list and decrement the parent's child count
    // 4) Renumber the remaining sibling M0246 diagnoses of the parent
    public static void onDeleteM0246Diagnosis(IDatabase db, int index, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        PatientDiagnosisJoinDiagnoses diagInfo = null;
        // An out-of-range index or a null entry does nothing.
        if((index >= 0) && (index < diagList.size()))
        {
            diagInfo = diagList.get(index);
        }
        if (diagInfo != null)
        {
            int parentSeq = getParentDiagSeq(diagInfo.getSeq());
            // The parent is searched backward from the row above the child, so the nearest earlier
            // row with the derived parent sequence is used; for row 0 the start is -1 and the
            // search returns -1.
            int startingIndex = index-1;
            int parentIndex = getIndexFromSeqNumber(parentSeq, startingIndex, false, diagList);
            boolean okToContinue = true;
            if(parentIndex >= 0 && parentIndex < diagList.size())
                okToContinue = true;
            else
                okToContinue = false;

            PatientDiagnosisJoinDiagnoses parentDiagInfo = null;
            if(okToContinue)
            {
                parentDiagInfo = diagList.get(parentIndex);
                if(parentDiagInfo != null)
                {
                    if (parentSeq == parentDiagInfo.getSeq())
                    {
                        okToContinue = true;
                    }
                    else
                        okToContinue = false;
                }
            }
            if(parentDiagInfo != null && okToContinue == true)
            {
                diagInfo = diagList.get(index);
                // Actually write delete to the DB
                diagInfo.setLWState(LWBase.LWStates.DELETED);
                // The record is persisted with the DELETED state before it leaves the list;
                // deleteDiagnosis_Aux only edits the list.
                PatientDiagnosisJoinDiagnosesQuery.saveLW(db, diagInfo);

                // Marks transactionType to delete and removes from list
                deleteDiagnosis_Aux(index, diagList);
                // The remaining children are closed up behind the parent: deleting 32 from 31, 32
                // and 33 keeps 31 and renumbers 33 to 32.
                parentDiagInfo.decChildCount();
                // If necessary update sequence for other records
                if(parentDiagInfo.getChildCount() > 0)
                    updateSeqForM0246DiagsForCurrentParentSeq(parentIndex, diagList);
            }
        }
    }

    // A parent diagnosis may be deleted regardless of its order in the diagnoses listing
    public static void onDeleteParentDiagnosis(IDatabase db, int index, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        boolean okToContinue = true;
        PatientDiagnosisJoinDiagnoses diagInfo = null;

        // Children are removed first through deleteM0246Diags, and the parent is persisted as
        // deleted and removed only if that succeeds. Later parents then close the gap, each taking
        // the next multiple of ten starting from the deleted sequence, with their children
        // renumbered to match.
        if((index >= 0) && (index < diagList.size()))
        {
            diagInfo = diagList.get(index);
        }

        if (diagInfo != null)
        {
            if(okToContinue == true && diagInfo.getChildCount() > 0)
            {
                // Only the parent is saved to the database below; its children are tagged and
                // dropped from the list without a save here.
                okToContinue = deleteM0246Diags(index, diagList);
            }

            if(okToContinue == true)
            {
                // Actually write delete to the DB
                diagInfo = diagList.get(index);
                diagInfo.setLWState(LWBase.LWStates.DELETED);
                PatientDiagnosisJoinDiagnosesQuery.saveLW(db, diagInfo);

                // Mark the parent diag entry as 'Delete' and remove it from the diagList
                int parentSeq = diagInfo.getSeq();
                deleteDiagnosis_Aux(index, diagList);

                int newSeq = parentSeq; // The following parent diagnosis takes over the sequence number of the deleted one
                // Example: [10, 20, 21, 30, 31, 32] with 20 deleted at row 1 removes 21 and 20,
                // leaving [10, 30, 31, 32]; row 1 becomes 20 with children 21 and 22, and the loop
                // jumps past them.
                for(int i = index; i < diagList.size(); i++)
                {
                    PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                    // Child rows fail this check, so only parents take a new sequence and advance
                    // newSeq.
                    if(currDiagInfo != null && isM0246Diagnosis(currDiagInfo.getSeq()) == false)
                    {
                        if(currDiagInfo.getSeq() != newSeq)
                        {
                            // Children are renumbered while this parent still has its old
                            // sequence, since they are matched against it, and the index then
                            // jumps over them.
                            if(currDiagInfo.getChildCount() > 0)
                            {
                                int childCount = currDiagInfo.getChildCount();
                                updateSeqForM0246DiagsForNewParentSeq(newSeq, i, diagList);
                                i += childCount;
                            }
                            currDiagInfo.setSeq(newSeq);
                            currDiagInfo.settranstype(evalTransTypeForUpdate(getTransType(currDiagInfo)));
                        }
                        // newSeq advances for every parent, renumbered or not, so a parent already
                        // at its expected value keeps it.
                        newSeq += 10;
                    }
                }
            }
        }
    }


    public static boolean updateSeqForM0246DiagsForCurrentParentSeq(int parentIndex, List<PatientDiagnosisJoinDiagnoses> diagList)
    {
        // Same renumbering as updateSeqForM0246DiagsForNewParentSeq but based on the parent's own
        // current sequence, which closes gaps after a child is removed. Null rows are skipped, and
        // a missing or childless parent returns true.
        boolean res = true;
        PatientDiagnosisJoinDiagnoses parentDiagInfo = null;
        if((parentIndex >= 0) && (parentIndex < diagList.size()))
        {
            parentDiagInfo = diagList.get(parentIndex);
        }
        if(parentDiagInfo != null && parentDiagInfo.getChildCount() > 0)
        {
            int childrenCount = parentDiagInfo.getChildCount();
            int newSeq = parentDiagInfo.getSeq() + 1;

            for (int i = (parentIndex+1); (childrenCount > 0) && (i < diagList.size()); i++)
            {
                PatientDiagnosisJoinDiagnoses currDiagInfo = diagList.get(i);
                if (currDiagInfo != null)
                {
                    if ((isM0246Diagnosis(currDiagInfo.getSeq()) == true) && (parentDiagInfo.getSeq() == getParentDiagSeq(currDiagInfo.getSeq())))
                    {
                        if(currDiagInfo.getSeq() != newSeq)
                        {
                            currDiagInfo.setSeq(newSeq);
                            currDiagInfo.settranstype(evalTransTypeForUpdate(getTransType(currDiagInfo)));
                        }
                        childrenCount--;
                        newSeq++;
                    }
                }
            }
            if(childrenCount == 0) // Child count should have decremented to 0 when all children have been processed
                res = true;
            else
                res = false;
        }
        return res;
    }

    public static boolean isECode(String icdCode)
    {
        // Matches "E" anywhere in the string and returns false for null.
        return icdCode == null ? false : (icdCode.contains("E") ? true : false);
    }

    public static boolean isEorVCode(String code)
    {
        // Unlike the two checks above, this one looks only at the first character, and the code
        // must not be null.
        return code.startsWith("E") || code.startsWith("V");
    }


    // Note that severity is required regardless of if the code is casemixable(Vxx.xx), if a service line
    // is not Hospice, it is required
    public static boolean isSeverityRequired(String diagCode, int serviceLineType)
    {
        // && binds tighter than ||, and isCasemixableCode returns false for null, so the left
        // operand is false for every input and the flag equals isECode(diagCode). A V code alone
        // therefore leaves severity required, as the note above says.
        boolean vOrECode = diagCode == null && isCasemixableCode(diagCode) || isECode(diagCode);

        boolean hospice = serviceLineType == ServiceLineType.Hospice.ID ? true : false;

        // Severity is required unless the code contains an E or the service line is hospice.
        // Example: "V58.11" on a non-hospice line gives true, while "E880", or any code on a
        // hospice line, gives false.
        return !(vOrECode || hospice);
    }
}
