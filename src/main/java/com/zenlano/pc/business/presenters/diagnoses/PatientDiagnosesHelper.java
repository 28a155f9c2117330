package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.android.pc.db.query.PatientDiagnosisQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.PatientDiagnosis;

import java.util.List;

public class PatientDiagnosesHelper {

	public static boolean isM0246Diagnosis(Integer seq) {
		// Parents are multiples of 10 and children are parent+1..9. Example: 23 is a child of 20,
		// while 10, 20 and 5 are not children. A null seq throws NullPointerException on unboxing.
		return ((seq > 10) && ((seq % 10) != 0));
	}
	
	public static boolean isPrimaryDiagnosis(Integer seq) {
		// Seq 10 is the primary diagnosis. The Integer is unboxed, so this compares values and a
		// null throws.
		return (seq == 10);
	}

	public static boolean isCasemixableCode(String icdCode) {
		if (icdCode == null) return false;
		// This matches a "V" anywhere in the code, not only at the start.
		return icdCode.contains("V");
	}
	
	/**
	 * Indicates if a diagnosis is approved.
	 */
	public static boolean isDiagApproved(char needsApproval){
		// Only 'N' counts as approved; any other flag means not approved.
		return needsApproval == 'N';
	}
	
	// *****************************************************************************
	// Determines whether validation of dx's from the referral has to be done for
	// the given visit format.
	// *****************************************************************************
	public static boolean isValidationOfDiagsFromReferralRequired( VisitFormat visitFormat ) {			
		// visitFormat must not be null.
		return visitFormat.isValidationFromReferralFormat();
	}
	
	/**
	 * This method is used to know if there is a diagnosis primary record or not		
	 */
	public static boolean primaryDiagnosisExist( List<PatientDiagnosis> diagnosisList) {
		boolean isPrimary = false;
		
		if (diagnosisList.size() > 0)
			for (PatientDiagnosis record : diagnosisList) {
				// A null transtype counts as unchanged. Records marked deleted are ignored when
				// looking for the primary, and an empty list returns false.
				char transtype = TransactionType.Unchanged.Code;
				if(record.gettranstype() != null)
					transtype = record.gettranstype();
				if ( transtype != TransactionType.Delete.Code) {				
					isPrimary = isPrimaryDiagnosis(record.getSeq());
					if (isPrimary) {
						break;	
					}
				}
			}
		return isPrimary;
	}
	
	/**
	 * Example: seqs 10, 20, 21, 30, 40, 50, 60 at index 6 count the parents at 0, 1, 3, 4, 5 and
	 * 6, six in all, so the result is true. Indexes below 5 can never hold the sixth parent.
	 */
	public static boolean isTheSixthParentDiagnosis(int parentDiagIndex, List<PatientDiagnosis> diagnosisList) {
		boolean res = false;
		
		// Verify the the index is the correct range [0 .. n-1]
		// The index must be equal or above 5, this means, the sixth parent diagnosis	
		if ((parentDiagIndex >= 0 && parentDiagIndex < diagnosisList.size()) &&
			(parentDiagIndex >= 5)) {
			res = true;
		}
		
		if (res) {
			// Verify that the record is not and M0246 diagnosis, it must be a parent diagnosis
			if (!PatientDiagnosesHelper.isM0246Diagnosis(diagnosisList.get(parentDiagIndex).getSeq())) {
				res = true;
			}
			else {
				res = false;
			}
		}
				
		if (res) {			
			// To verify that this is the sixth parent diagnosis, we are going to go from 0 up to
			// the current parentDiagIndex. For each record that we found that is not and M0246
			// diagnosis, we are going to increment the parent counter variable.
			// The total count must be 6 for the current parentIndex to be the sixth parent diagnosis.						
			int parentCount = 0;
			for (int idx = 0; idx <= parentDiagIndex; idx++) {					
				PatientDiagnosis record = diagnosisList.get(idx);
				if (!PatientDiagnosesHelper.isM0246Diagnosis(record.getSeq())) {
					parentCount++;
				}
			}		
			if (parentCount == 6) 
				res = true;
			else
				res = false;	
		}
		
		return res;
	}
		
	/**
	 * This method is used to move to position up a parent diagnosis record. When this
	 * type of record is move to another position, the M0246 child diagnosis records
	 * must be moved too. The M0246 diagnosis records are those that are children of the
	 * parent diagnosis. The way that we can find the children for that parent diagnosis
	 * is by getting the records after the parent diagnosis whose sequence belongs to the
	 * parent diagnosis.
	 */
	public static void onMoveUpParentDiagnosis( int index, int newIndex, List<PatientDiagnosis> diagnosisList ) {
		int seqAtIndex = 0;
		int seqAtNewIndex = 0;
		boolean isMoveUp = false;
		PatientDiagnosis diagInfo = null;
		PatientDiagnosis diagInfoNewIndex = null;
		
		boolean okToContinue = true;
		
		// Verify that input parameters are in the correct range
		if ((index >= 0 && index < diagnosisList.size()) &&  
				(newIndex >= 0 && newIndex < diagnosisList.size())) {
			diagInfo = diagnosisList.get(index);
			diagInfoNewIndex = diagnosisList.get(newIndex);
		}
		
		// Verify that we dont have a null object in the diagnosis info variables
		if (diagInfo != null && diagInfoNewIndex != null)
			okToContinue = true;
		else
			okToContinue = false;
		
		if (okToContinue) {			
			if (newIndex < index) 
				isMoveUp = true;
			else 
				isMoveUp = false;
			
			// Verify if we are moving the diagnosis to the next position or the previous one, depending on 
			// that, we are going to verify the edge and we are going to indicate if we are on or not.
			if (isMoveUp) {				
				// Moving up from index 0 or down from the last index does nothing. newIndex itself
				// is not required to be adjacent.
				if (index > 0)
					okToContinue = true;
				else
					okToContinue = false;
			}
			else {					
			    if (index < (diagnosisList.size()-1))
				    okToContinue = true;
			    else
				    okToContinue = false;
			}
		}
		
		if (okToContinue) {
			// The sequences of both diagnosis records are swapped. When updating this field,
			// we must update the transtype to reflect the change.
			
			// Getting the sequence for index. 
			seqAtIndex = diagInfo.getSeq();
			// Getting the sequence for newIndex. 
			seqAtNewIndex = diagInfoNewIndex.getSeq();
			
			// If exist M0246 diagnosis record for the record that is being moved, we need to update 
			// the sequence of those childs to match with this parent update.
			if (diagInfo.getChildCount() > 0) {
				// Children must be renumbered before diagInfo.setSeq below, because the helper
				// finds children by the parent's current seq. Example: a parent at 20 with
				// children 21 and 22 moving to seq 30 gets 31 and 32 only while the parent still
				// reads 20.
				PatientDiagnosesHelper.updateSeqForM0246DiagsForNewParentSeq(
						seqAtNewIndex, index, diagnosisList);
			}
			
			// Update seqAtNewIndex in diagInfo object. Since the seqAtNewIndex will be the one in the 
			// newIndex position of the collection
			diagInfo.setSeq(seqAtNewIndex);
			// Update TransState column in diagInfo object, since the diagInfo object will be the one 
			// in the newIndex position of the collection
			if (diagInfo.gettranstype() != null) 
				diagInfo.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(
						PatientDiagnosesHelper.getTransType(diagInfo)));
			
			// Diagnosis is moved from primary to non-primary position, change treat to (0).
			if (seqAtIndex == 10 &&
				seqAtNewIndex != 10) {
				diagInfo.setTreat(0);
			}
			// Diagnosis is moved from no primary to primary position, change treat to (1).
			else if (seqAtIndex != 10 &&
				seqAtNewIndex == 10) {
				diagInfo.setTreat(1);
			}
												
			// If exist M0246 diagnosis record for the record that is being moved, we need to update 
			// the sequence of those childs to match with this parent update.
			if (diagInfoNewIndex.getChildCount() > 0) {
				// The other record's children are renumbered here, while its seq is still
				// seqAtNewIndex, for the same reason as above.
				PatientDiagnosesHelper.updateSeqForM0246DiagsForNewParentSeq(
						seqAtIndex, newIndex, diagnosisList);
			}
			
			// Update seqAtIndex in diagInfoNewIndex. Since the seqAtIndex will be the one in the 
			// index position of the collection
			diagInfoNewIndex.setSeq(seqAtIndex);
			// Update TransState column in diagInfoNewIndex object, since the diagInfoNewIndex is going
			// to the index position of the collection 
			diagInfoNewIndex.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(
					PatientDiagnosesHelper.getTransType(diagInfoNewIndex)));
			
			// Other diagnosis is moved from non-primary to primary position, change treat to (1).
			if (seqAtIndex == 10 &&
				seqAtNewIndex != 10) {
				diagInfoNewIndex.setTreat(1);
			}
			// Other diagnosis is moved from primary to non-primary position, change treat to (0).
			else if (seqAtIndex != 10 &&
					 seqAtNewIndex == 10) {
				diagInfoNewIndex.setTreat(0);
			}
		}
		
		if (okToContinue) {			
			// When moving down, the other parent record is moved up to index instead, which
			// leaves both blocks in the same swapped order.
			PatientDiagnosis movedDiag = isMoveUp ? diagInfo : diagInfoNewIndex;
			int fromIndex = isMoveUp ? index : newIndex;
			int toIndex = isMoveUp ? newIndex : index;
			// Move the selected parent diagnosis record to the new position in the diagnosesList data structure
			PatientDiagnosesHelper.moveDiagnosis_Aux( fromIndex, toIndex, diagnosisList );
						
			// After the moved parent is reinserted, its children are still at fromIndex+1 ..
			// fromIndex+childCount. Each one is moved to just after the parent and matched by the
			// parent's new seq, which the children already carry.
			if (movedDiag.getChildCount() > 0) {				
				int newChildIndex = toIndex + 1;				
				for (int idx = fromIndex+1; idx <= (movedDiag.getChildCount()+fromIndex); idx++) {
					
					PatientDiagnosis currDiagInfo = diagnosisList.get(idx);				
					// Verify that we are on the range of child parent record, we know this is 
					// a child record when is a valid M0246Diagnosis and the current diagnosis 
					// seq matches with the parent diagnosis seq.
					if (	(currDiagInfo != null) &&
							(PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq())) &&
							(movedDiag.getSeq() == PatientDiagnosesHelper.getParentDiagSeq(currDiagInfo.getSeq())) ) {						
						
						// Move the current M0246 diagnosis record in the diagnosesList 
						// data structure to follow the parent diagnosis.
						PatientDiagnosesHelper.moveDiagnosis_Aux( idx, newChildIndex, diagnosisList );
						newChildIndex++;
					}
				}				
			}
		}
	}
	
	/**
	 * This method is used to know if moving a parent diagnosis record from or to the first
	 * position of the diagnosesList data structure affects the primary diagnosis. Moving a
	 * M0246 diagnosis record never affects the primary diagnosis.
	 */
	public static boolean moveAffectPrimaryDiag( int index, int newIndex, List<PatientDiagnosis> diagnosisList ) {
		boolean isPrimaryAffect = false;
		
		// Checking index and newIndex input parameters range.
		boolean okToContinue = (index >= 0 && index < diagnosisList.size()) &&  
				 			   (newIndex >= 0 && newIndex < diagnosisList.size());
				
		// Getting the diagInfo object to the one move to newIndex position in the collection.
		PatientDiagnosis currDiagInfo = null;
		if (okToContinue) {
			currDiagInfo = diagnosisList.get(index);
			
			// Is the current diagnosis a M0246 diagnosis? If is not a M0246 then you need
			// consider the cases where you move from or to the first position.
		    if (!PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq())) {
		    	if ((index == 0) || (newIndex == 0))
		    		isPrimaryAffect = true;
		    }
		}
				
		return isPrimaryAffect;
	}
	
	/**
	 * This method is used to update the sequences of the M0246 child records when a parent
	 * record is moved from one index in the list to another.
	 */
	static boolean updateSeqForM0246DiagsForNewParentSeq( int newParentSeq, int parentIndex, 
												   				  List<PatientDiagnosis> diagnosisList ) {
		
		int newSeq = 0; 
		boolean res = true;
		int childrenCount = 0;
		
		PatientDiagnosis parentDiagInfo = null;		
		PatientDiagnosis currDiagInfo = null;
		
		// Verify that the parent diagnosisSeq passed as parameter is valid, a valid parent 
		// diagnosisSeq must be equal or greater than 10 and a multiple of 10. 
		if (newParentSeq >= 10 && newParentSeq % 10 == 0) 
			res = true;
		else
			res = false;
					
		// Verify that index for the parent diagnosis is in the correct range
		if (res && (parentIndex >= 0 && parentIndex < diagnosisList.size()))
			parentDiagInfo = diagnosisList.get(parentIndex);					
		
		// Verify that number of M0246 childs for this parent is bigger than 0 and update the newParentSeq
		// for all the M0246 diagnosis child records of this parent diagnosis.
		if (res && parentDiagInfo != null && (parentDiagInfo.getChildCount() > 0)) {			
			childrenCount = parentDiagInfo.getChildCount();
			// For the new parent sequence, the next sequence will one more than the parent diagnosis sequence
			newSeq = newParentSeq + 1;
		
			int idx = parentIndex + 1;
			// Records that don't match are skipped, not treated as the end of the block. The scan
			// stops after childCount matches or at the list end.
			while ((childrenCount > 0) && (idx < diagnosisList.size())) {									
				currDiagInfo = diagnosisList.get(idx);
							
				// Verify that the current position in the diagnosis list is a M0246 diagnosis and a child 
				// of the current parent diagnosis.
				if (PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq()) &&
					    (parentDiagInfo.getSeq() == PatientDiagnosesHelper.getParentDiagSeq(currDiagInfo.getSeq()))) {
					// Some records may already have the new sequence
					if (currDiagInfo.getSeq() != newSeq) {					
						// Update the M0246 diagnosis record sequence to the new sequence indicated
						currDiagInfo.setSeq(newSeq);
						// Update TransState column in the child diagnosis record
						currDiagInfo.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(
								PatientDiagnosesHelper.getTransType(currDiagInfo)));
					}
					childrenCount--;
					newSeq++;
				}
				
				idx++;			
			}
			
			// The result is false if the list ended before all childCount children were found.
			if (childrenCount == 0) 
				res = true;
			else
				res = false;
		}
		
		return res;
	}

	public static int getParentDiagSeq(int childDiagSeq) {
		// This drops the last digit. Example: 23 gives 20, and a parent's own seq returns itself.
		return childDiagSeq - (childDiagSeq%10);
	}
	
	/**
	 * This method is used to update the transtate column of the corresponding patient diagnosis
	 * record. We need to check what type of transstate the record has and perform the correct
	 * operation.
	 */
	static char evalTransTypeForUpdate( char transType ) {
		char retVal = transType; 
		
		// *****************************************************************************
		// When the state of the row is 'S' and is updated, it must be set to 'U'.
		if (transType == 'S') 
			retVal = 'U';
		// *****************************************************************************
		// Any other state is kept as it is.

		return retVal;
	}
	
	/**
	 * This method is used to move a diagnosis record from one position to another in the 
	 * same collection. This method is used to manipulate the patient diagnosis collection.
	 */
	public static void moveDiagnosis_Aux( int index, int newIndex, List<PatientDiagnosis> diagnosisList ) {

		// Checking index and newIndex input parameters range.
		if((index >= 0 && index < diagnosisList.size()) &&  
		   (newIndex >= 0 && newIndex < diagnosisList.size())) {								
							
			// Getting the diagInfo object to the one move to newIndex position in the collection.
			PatientDiagnosis diagInfo = diagnosisList.get(index);
			// Both endpoint records are re-marked 'S' to 'U' even though only one is moved.
			if (diagInfo != null) {
			  // Marks the corresponding transtate column if it is applicable.
			  diagInfo.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(PatientDiagnosesHelper.getTransType(diagInfo)));
			  
			  // Getting the diagInfoNewIndex object to the one move to index position in the collection.
			  PatientDiagnosis diagInfoNewIndex = diagnosisList.get(newIndex);
			  if (diagInfoNewIndex != null) {
			    // Marks the corresponding transtate column if it is applicable.
				diagInfoNewIndex.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(PatientDiagnosesHelper.getTransType(diagInfoNewIndex)));
			  }
                
              // Removes the diagInfo object from its current position in the collection.
			  diagnosisList.remove(index);						
			  // Adds the diagInfo object at the newIndex position in the collection.
			  diagnosisList.add(newIndex, diagInfo); 
			}
		}
	}

		
	/**
	 * This method is used to delete the correponding M0246 diagnosis records for a specified
	 * parent diagnosis record.
	 */
	public static boolean deleteM0246Diags( int parentIndex, List<PatientDiagnosis> diagnosisList ) {
		
		int startIndex;
		PatientDiagnosis parentDiagInfo = null;		
		PatientDiagnosis currDiagInfo = null;
		boolean res = true;
		
		// Verify that index for the parent diagnosis is in the correct range
		if (parentIndex >= 0 && parentIndex < diagnosisList.size())
			parentDiagInfo = diagnosisList.get(parentIndex);	
		
		// If the parentDiagInfo object is not null(success) and the childCount is diferent from zero 
		if (parentDiagInfo != null) {
			
			// Its posible that we dont have child to delete. If that is the case, just return.
			if (parentDiagInfo.getChildCount() == 0) 
				res = true;
			else {
				// To get the last m0246 diag record that need to be deleted, we just have to sum 
				// the child count to the parentIndex.
				startIndex = parentIndex + parentDiagInfo.getChildCount();
				
				if (res) {					
					// If parentIndex + childCount runs past the list end, nothing is deleted and
					// false is returned.
					if (startIndex >= 0 && startIndex < diagnosisList.size())
						res = true;
					else
						res = false;
				}

				if (res) {
					// Iterate from the last M0246 diagnosis record to the first one
					int childrenCount = parentDiagInfo.getChildCount();
					
					// The loop walks backwards from the last expected child, so each remove does
					// not shift records that are still to be visited.
					for (int idx = startIndex; (childrenCount > 0) && (idx >= 0); idx--) {			
					    currDiagInfo = diagnosisList.get(idx);
					
					    // Verify that the current position of the diagnosis list is a 
					    // M0246 diagnosis and a child of the current parent diagnosis.
					    if (currDiagInfo != null &&
					    	PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq()) &&
					    	(PatientDiagnosesHelper.getParentDiagSeq(currDiagInfo.getSeq()) == parentDiagInfo.getSeq())) {
				
					        // This operation delete the diagnosis record representation of the current position
						    PatientDiagnosesHelper.deleteDiagnosis_Aux(idx, diagnosisList);
						    // Mark the childcount column in the corresponding parent diagnosis record
						    parentDiagInfo.decChildCount();							
					    }
				    }

					// If we already have the record deleted we should have zero child count
					if (parentDiagInfo.getChildCount() == 0) 
						res = true;
					else
						res = false;	
				}
			}
		}
		else {
			res = true;
		}
				
		return res;
	}
	
	/**
	 * This method is used to delete a diagnosis record from the diagnoses list data structure. 
	 */
	public static void deleteDiagnosis_Aux( int index, List<PatientDiagnosis> diagnosisList) { 

		PatientDiagnosis diagInfo = null;
		
		// Verify that the index is in the correct range
		if (index >= 0 && index < diagnosisList.size())
			diagInfo = diagnosisList.get(index);
		else
			diagInfo = null;
		
		// If diagInfo object is not null (the get operation was success) set the transstate to TransactionType.Delete.Code.
		if (diagInfo != null) {		
			// The record is marked deleted before removal so that callers holding a reference
			// still see the delete.
			diagInfo.settranstype(TransactionType.Delete.Code);
		    // Removes the diagInfo object from the collection.
		    diagnosisList.remove(index);
		}
	}
	
	/**
	 * This method is used to return the transtate column, if exist, if not, returns the 
	 * default transtate value.
	 */
	public static char getTransType(PatientDiagnosis diagnosis) { 
		// Default transtype when the record has none.
		char type = 'S';
		
		if (diagnosis.gettranstype() != null)
			type = diagnosis.gettranstype();
			
		return type;
	}
	
	/**
	 * This method is used to return the index of the first record of the diagnoses list
	 * whose sequence matches with the targetSeqNumber parameter, or -1 if none matches.
	 * 
	 * To iterate asc, isAscending = true
	 * To iterate desc, isAscending = false
	 */
	public static int getIndexFromSeqNumber( int targetSeqNumber, int startIndex, boolean isAscending, List<PatientDiagnosis> diagnosisList ) {
		
		PatientDiagnosis currDiagInfo = null;
		int index = -1;
		boolean res = false;
	
		
		// A startIndex out of range returns -1. The record at startIndex itself is checked in both
		// directions.
		if (startIndex >= 0 && startIndex < diagnosisList.size()) {
			res = true;
		}
		
		if (res) {			
			if (isAscending) {
				for (int idx = startIndex; idx < diagnosisList.size(); idx++) {					
					currDiagInfo = diagnosisList.get(idx);				 
				    if ((currDiagInfo != null) &&
				        (currDiagInfo.getSeq() == targetSeqNumber)) {
				    	index = idx;    	
				    	break;
				    }
				}
			}
			else {				
				for (int idx = startIndex; idx >= 0; idx--) {					
				    currDiagInfo = diagnosisList.get(idx);				 
				    if ((currDiagInfo != null) &&
				        (currDiagInfo.getSeq() == targetSeqNumber)) {
				    	index = idx;    	
				    	break;
				    }
				}
			}		
		}
		
		return index;
	}
	
	/**
	 * This method is used to move a diagnosis record from one position to another for a 
	 * specified parent record. This method is used to manipulate the patient diagnosis collection.
	 */
	public static void onMoveM0246Diagnosis( int index, int newIndex, int parentIndex, 
			                                        List<PatientDiagnosis> diagnosisList ) {

		boolean isMoveUp = false;
		
		// Checking index and newIndex input parameters range.
		boolean okToContinue = (index >= 0 && index < diagnosisList.size()) &&  
				 			   (newIndex >= 0 && newIndex < diagnosisList.size()) &&
				 			   (parentIndex >= 0 && parentIndex < diagnosisList.size());
				
		// Getting the diagInfo object to the one move to newIndex position in the collection.
		PatientDiagnosis diagInfo = null;
		
		if (okToContinue) {
			diagInfo = diagnosisList.get(index);
			if (diagInfo != null)
				okToContinue = true;
			else
				okToContinue = false;
		}
		
		if (diagInfo != null) {
			if (newIndex < index) 
				isMoveUp = true;
			else 
			    isMoveUp = false;
								
			// Verify that current index belong to the current parent record	
			PatientDiagnosis parentDiag = null;
			if (okToContinue) {
				parentDiag = diagnosisList.get(parentIndex);
				        
			    // The child must belong to this parent, which must have at least two children.
			    // Otherwise there is nothing to reorder.
			    if (parentDiag != null && 
				    (parentDiag.getSeq() == PatientDiagnosesHelper.getParentDiagSeq(diagInfo.getSeq())) &&
				    (parentDiag.getChildCount() > 1)) {
				    // The child count must be bigger than one, this is the only case that we can update 
	                // the order of the diagnosis child, this operation is valid only if you have more 
				    // than one diagnosis.
				    okToContinue = true;
			    }
			    else
			    	okToContinue = false;
			}
			
			//Validate the min and max ranges to move the child records
			if (parentDiag != null) {
			if (okToContinue) {			
				// Verify if we are moving the diagnosis to the next position or the previous one, depending on 
				// that, we are going to verify the edge and we are going to indicate if we are on or not.
				if (isMoveUp) {
			        // The first child cannot move up past its parent, and the last child, at
			        // parentIndex+childCount, cannot move down.
			        if (index > (parentIndex + 1))
				        okToContinue = true;
			        else 
				        okToContinue = false;
				}
				else {					
				    if (index < (parentDiag.getChildCount()+parentIndex)) 
					    okToContinue = true;
				    else 
					    okToContinue = false;
				}
				
						
				if (okToContinue) {				
					PatientDiagnosis newDiagInfo = diagnosisList.get(newIndex);
					if (newDiagInfo != null) {
						
						//Interchange seq values
						int seqAtNewIndex = newDiagInfo.getSeq();
						// The seqs are swapped so they stay ascending in list order after the
						// records trade places.
						newDiagInfo.setSeq(diagInfo.getSeq());
						diagInfo.setSeq(seqAtNewIndex);

						// Move the selected M0246 diagnosis record to the new position in the diagnosesList data structure
						PatientDiagnosesHelper.moveDiagnosis_Aux( index, newIndex, diagnosisList );
					}
				}
			}
			
			}
		}
	}
		
	/**
	 * This method is used to delete the correponding M0246 diagnosis record and to update
	 * the sequences of the remaining M0246 records of its parent.
	 */
	public static void onDeleteM0246Diagnosis( IDatabase database, int index, List<PatientDiagnosis> diagnosisList ) {
		
		boolean okToContinue;
		PatientDiagnosis parentDiag = null;
		PatientDiagnosis diagInfo = null;

	    // Verify that index for the diagnosis is in the correct range
	    if (index >= 0 && index < diagnosisList.size())
	    	diagInfo = diagnosisList.get(index);
	    
	    if (diagInfo != null) {			    
		    // Extract the parentDiagSeq to know the index in the diagnosesList data structure that contains
		    // the corresponding parent diagnosis record.	   
	    	int parentSeq = PatientDiagnosesHelper.getParentDiagSeq(diagInfo.getSeq());
		    // The parent diagnosis record is searched backwards starting at the index - 1 position.
		    int parentIndex = PatientDiagnosesHelper.getIndexFromSeqNumber( parentSeq, index - 1, false, diagnosisList );			    
		    
		    // Verify that exist parent diagnosis record for the current m0246Seq
		    if ((parentIndex >= 0 && parentIndex < diagnosisList.size()))
		    	okToContinue = true;
		    else
		    	okToContinue = false;
		    
		    if (okToContinue) { 
		    	parentDiag = diagnosisList.get(parentIndex);			    	
		    	if ((parentDiag != null) && parentSeq == parentDiag.getSeq())
		    		okToContinue = true;
		    	else
		    		okToContinue = false;
		    }
		    
			// Delete the M0246 diagnosis record that correspond to the position index and
			// update the corresponding M0246 diagnosis records for the parent diagnosis record
			if (parentDiag != null && okToContinue ) {			    	
				diagInfo = diagnosisList.get(index);
				diagInfo.setLWState(LWBase.LWStates.DELETED);
			    // The delete is saved to the database before the record leaves the list.
			    PatientDiagnosisQuery.saveLW(database, diagInfo);				    
			    
			    // The record was deleted from the data model, now is time for  
			    // update the collection representation of the corresponding record.
			    // *****************************************************************************************
			    // This operation delete the diagnosis record representation of the current position
			    PatientDiagnosesHelper.deleteDiagnosis_Aux(index, diagnosisList);
			    // Mark the childcount column in the corresponding parent diagnosis record
			    parentDiag.decChildCount();
			    // If there are more M0246 diagnosis record for the corresponding parent
			    if (parentDiag.getChildCount() > 0) {
			    	// The remaining children are closed up into parentSeq+1, +2, .... Example:
			    	// children 21, 22, 23 with 22 deleted become 21, 22.
			    	PatientDiagnosesHelper.updateSeqForM0246DiagsForCurrentParentSeq( parentIndex, diagnosisList );
			    }					    			    	
			} // if (parentDiag != null) 			    
	    }	
	}
    
	/**
	 * This method is used to delete a parent diagnosis record with its M0246 diagnosis records
	 * and to update the sequences of the following diagnosis records.
	 */
	public static void onDeleteParentDiagnosis( IDatabase database, int index,  List<PatientDiagnosis> diagnosisList ) {
		
		boolean okToContinue = true;

		PatientDiagnosis diagInfo = null;
	    
		// Verify that index for the parent diagnosis is in the correct range
	    if (index >= 0 && index < diagnosisList.size())
	    	diagInfo = diagnosisList.get(index);
	    
	    if (diagInfo != null) {	    
		
		    // Verify if the current parent diagnosis has M0246 diagnosis childs. If does not exist,
		    // then there is nothing to delete. 
		    if ((diagInfo.getChildCount() > 0) && okToContinue) {
		    	
		    	// Children are removed before the parent, so the parent stays at index. If child
		    	// removal returns false, the parent is neither saved as deleted nor removed.
		    	okToContinue = PatientDiagnosesHelper.deleteM0246Diags(index, diagnosisList);
		    }

		    if (okToContinue) {
		    	diagInfo = diagnosisList.get(index);			
		    	diagInfo.setLWState(LWBase.LWStates.DELETED);
		        // The delete is persisted first; the list entry is only removed afterwards.
		        PatientDiagnosisQuery.saveLW(database, diagInfo);
	
		    	// The record was deleted from the data model, now is time for
		        // update the collection representation.
			    // *****************************************************************************************
			    // Save the current parent diagnosis sequence, it is given to the next parent diagnosis.
		        int mainDiagSeq = diagInfo.getSeq();
		        // This operation delete the diagnosis record representation of the current position
			    PatientDiagnosesHelper.deleteDiagnosis_Aux(index, diagnosisList);
			    // *****************************************************************************************
			    // Updating the sequence of all the diagnosis records, parent and M0246, that has been 
		        // affect after delete the current parent diagnosis record.

		        int newSeq = mainDiagSeq;			  
		        int childrenCount = 0; 
				PatientDiagnosis currDiagInfo = null;
		        
				// The next parent takes the deleted parent's seq and each later parent is 10 more.
				// Example: deleting 20 from 10, 20, 21, 30, 31, 32, 40 leaves 10, 20, 21, 22, 30.
				for (int idx = index; idx < diagnosisList.size(); idx++) {
					
					currDiagInfo = diagnosisList.get(idx);
					
					if (currDiagInfo != null &&
						!PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq())) {						
							if (currDiagInfo.getSeq() != newSeq) {
										
								// Get the childrenCount value to be able to know how many M0246 records are going to
								// be skipped.
								if (currDiagInfo.getChildCount() > 0) {
								
									childrenCount = currDiagInfo.getChildCount();
									
									// This must run before currDiagInfo.setSeq, since children are
									// matched by the parent's old seq.
									PatientDiagnosesHelper.updateSeqForM0246DiagsForNewParentSeq(
														newSeq,
														idx,
														diagnosisList);
									// This skips the children just renumbered. With the loop's own
									// idx++, the next index checked is the first record after
									// them.
									idx+=childrenCount;
								}
								
								currDiagInfo.setSeq(newSeq);
								// Update TransState column in the current diagnosis record
								currDiagInfo.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(
						    	  		PatientDiagnosesHelper.getTransType(currDiagInfo)));	
							}
							
							newSeq += 10;						    
					}
							
				}								
			}   
	    }			    
	    
	}
		
	/**
	 * This method is used to update the m0246Seq of the child records of a parent diagnosis
	 * record after one of its child records has been deleted.
	 */
	public static boolean updateSeqForM0246DiagsForCurrentParentSeq( int parentIndex, List<PatientDiagnosis> diagnosisList) {
				
		PatientDiagnosis parentDiagInfo = null;		
		PatientDiagnosis currDiagInfo = null;
		int childrenCount = 0;
		int newSeq = 0; 
		boolean res = true;
		
		// Verify that index for the parent diagnosis is in the correct range
		if (parentIndex >= 0 && parentIndex < diagnosisList.size())
			parentDiagInfo = diagnosisList.get(parentIndex);	
		
		// If the parentDiagInfo object is not null(success) and the childCount is bigger than zero 
		if (parentDiagInfo != null && parentDiagInfo.getChildCount() > 0) {
						
			// Iterate from the first M0246 diagnosis record to the last one
			childrenCount = parentDiagInfo.getChildCount();
			// For the new parent sequence, the next sequence will one more than the parent diagnosis sequence
			newSeq = parentDiagInfo.getSeq() + 1; 
				
			int idx = parentIndex + 1;
			while ((childrenCount > 0) && (idx < diagnosisList.size())) {					
				currDiagInfo = diagnosisList.get(idx);
								
				// Verify that the current position in the diagnosis list is a M0246 diagnosis and a child 
				// of the current parent diagnosis.
				if (	(currDiagInfo != null) &&
						(PatientDiagnosesHelper.isM0246Diagnosis(currDiagInfo.getSeq())) &&
						(parentDiagInfo.getSeq() == PatientDiagnosesHelper.getParentDiagSeq(currDiagInfo.getSeq()))) {
					// Some records may already have the new sequence
					if (currDiagInfo.getSeq() != newSeq) {
						// Update the M0246 diagnosis record sequence to the new sequence indicated
						currDiagInfo.setSeq(newSeq);
						
						// Update TransState column in the child diagnosis record
			    	    currDiagInfo.settranstype( PatientDiagnosesHelper.evalTransTypeForUpdate(
			    	    		PatientDiagnosesHelper.getTransType(currDiagInfo)));				    					    	    					    	    
					}
					
					childrenCount--;
					newSeq++;
				}
				
				idx++;				
			}
								
			if (childrenCount == 0) 
				res = true;
			else
				res = false;									
		}
		
		return res;
	}

	public static boolean isECode(String icdCode) {
		if( icdCode == null ) return false;
		return icdCode.startsWith("E");
	}
	
	//Does this ICD code start with an E or V (letter)
	public static boolean isEorVCode(String icdcode){
		// icdcode must not be null. This checks only the first letter, unlike isCasemixableCode.
		return (icdcode.startsWith("E") || icdcode.startsWith("V"));
	}
	
	//Is the severity of this Diagnoses code required
	public static boolean isSeverityRequired(String icdCode, int serviceLine)
	{
		boolean bSeverityRequired;
        // Severity is not needed on the hospice line, for codes containing "V", or for codes
        // starting with "E". A null code is not an exception, so it needs severity outside
        // hospice.
        boolean bExceptionsOnSeverity = ((icdCode != null && isCasemixableCode(icdCode)) || isECode(icdCode));
        bSeverityRequired = ((serviceLine != ServiceLineType.Hospice.ID) && !bExceptionsOnSeverity);

        return bSeverityRequired;
	}
	
    public enum DiagnosesEditType
    {
		//parent & others
		PrimaryDiagnosisAdd,
		ParentDiagnosisAdd,
		M0246DiagnosisAdd,
		OtherDiagnosisAdd,
		PrimaryDiagnosisEdit,
		ParentDiagnosisEdit,
		M0246DiagnosisEdit,

		//Procedures
		ProcedureAdd,
		ProcedureEdit
    }
}
