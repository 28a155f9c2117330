/*
 * Builds a two-level view of a patient's diagnoses. Records that are not M0246 diagnoses and whose
 * ICD code contains "V" become parents. M0246 diagnoses whose sequence falls in a parent's block
 * of ten are attached to that parent as children. Parents, and each parent's children, are sorted
 * by sequence once when built, and moveDiagnosisUp and moveDiagnosisDown then swap neighbours in
 * place within the same level. The counting methods scan the flat list of all wrappers rather than
 * the hierarchy.
 */
package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientDiagnosisJoinDiagnoses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A collection object for a list of PatientDiagnosisJoinDiagnoses objects
 * in hierarchical format - parent/child
 *
 */
public class DiagnosesCollection {

    /**
     * Every wrapped record in input order, including records placed nowhere in the hierarchy.
     */
    List<DiagnosisWrapper> _list        = new ArrayList<DiagnosisWrapper>();
    /**
     * Top-level wrappers only; callers reach this same list through getParentDiagnosisList.
     */
    List<DiagnosisWrapper> _parentList  = new ArrayList<DiagnosisWrapper>();
    /**
     * Width of one sequence block: a parent with sequence 20 owns children with sequences 21 to
     * 29.
     */
    static final int M0230_SEQ_NUM      = 10;
    int _M0246Count                     = 0;
    int _treatCount                     = 0;

    public DiagnosesCollection(final List<PatientDiagnosisJoinDiagnoses> list) {

        // All wrappers are built first, so getChildren can search the complete list for each
        // parent.
        for (PatientDiagnosisJoinDiagnoses diag : list) {
            DiagnosisWrapper wrapper = new DiagnosisWrapper(diag);
            _list.add(wrapper);
        }

        // First, identify categorical parent diagnoses for display
        // on first-level of the view
        for (DiagnosisWrapper wrapper : _list) {
            // For example, a record with sequence 20 and a "V" code becomes a parent, and records
            // with sequences 21 and 23 become its children.
            if (!wrapper.isM0246Diagnosis() && wrapper.isCasemixableCode()) {
                _parentList.add(wrapper);
                // Now, find any M0246 child diagnoses for this parent
                List<DiagnosisWrapper> childrenList = getChildren(_list, wrapper);
                for (DiagnosisWrapper child : childrenList) {
                    wrapper.addChild(child);
                }
            }
        }
        // The parents are sorted by sequence once, here, so that a move up or down stays.
        Collections.sort(_parentList, new DiagnosisSequenceComparator());
    }

    public void moveDiagnosisUp(final DiagnosisWrapper wrapper) {
        // A wrapper without a parent moves within _parentList; otherwise it moves within its
        // parent's child list, so a child never leaves its parent.
        if (wrapper.getParent() == null) {
            int index = _parentList.indexOf(wrapper);
            // The first element stays put. For [A,B,C], moving C up removes it at index 2 and
            // reinserts it at 1, giving [A,C,B]. Sequence values are not changed.
            if (index != 0) {
                _parentList.remove(index);
                _parentList.add(index - 1, wrapper);
            }
        } else {
            DiagnosisWrapper parent = wrapper.getParent();
            List<DiagnosisWrapper> children = parent.getChildren();
            int index = children.indexOf(wrapper);
            if (index != 0) {
                children.remove(index);
                children.add(index - 1, wrapper);
            }
        }
    }

    public void moveDiagnosisDown(final DiagnosisWrapper wrapper) {
        if (wrapper.getParent() == null) {
            int index = _parentList.indexOf(wrapper);
            // The last element stays put. For [A,B,C], moving A down gives [B,A,C].
            if (index != _parentList.size() - 1) {
                _parentList.remove(index);
                _parentList.add(index + 1, wrapper);
            }
        } else {
            DiagnosisWrapper parent = wrapper.getParent();
            List<DiagnosisWrapper> children = parent.getChildren();
            int index = children.indexOf(wrapper);
            if (index != children.size() - 1) {
                children.remove(index);
                children.add(index + 1, wrapper);
            }
        }
    }

    /**
     * Recounted on each call from _list, so attached, unattached and deleted M0246 records all
     * count.
     */
    public int getM0246Count() {
        int m0246count = 0;
        for (DiagnosisWrapper wrapper : _list) {
            if (wrapper.isM0246Diagnosis()) {
                m0246count++;
            }
        }
        return m0246count;
    }

    // Get total number of records (including children)
    // where Treat is greater than zero
    public int getTreatCount() {
        int treatCount = 0;

        for (DiagnosisWrapper wrapper : _list) {
            // Counts parents, children and unattached records alike whenever their Treat value is
            // positive.
            if (wrapper.getDiagnosis().getTreat() > 0) {
                treatCount++;
            }
        }
        return treatCount;
    }

    public List<DiagnosisWrapper> getParentDiagnosisList() {
        // This returns _parentList itself, in the order that the moves have left.
        return _parentList;
    }

    // Return non-deleted M0246 diagnoses whose parent sequence matches the given diagnosis
    private List<DiagnosisWrapper> getChildren(final List<DiagnosisWrapper> list,
                                               final DiagnosisWrapper diag) {
        List<DiagnosisWrapper> childList = new ArrayList<DiagnosisWrapper>();


        for (DiagnosisWrapper item : list) {
            // Records whose transaction type equals the Delete code are never attached as
            // children. Parents get no such filter.
            if (!item.getDiagnosis().gettranstype().equals(TransactionType.Delete.Code)) {
                if ((item.isM0246Diagnosis())
                    && diag.getDiagnosis().getSeq().equals(item.getParentDiagSeq())) {
                    childList.add(item);
                }
            }
        }

        return childList;
    }

    /**
     * Pairs one record with its place in the hierarchy. _parent stays null for top-level and
     * unattached wrappers.
     */
    static class DiagnosisWrapper {
        DiagnosisWrapper _parent;
        List<DiagnosisWrapper> _childrenList;
        PatientDiagnosisJoinDiagnoses _diagnosis;

        public DiagnosisWrapper(final PatientDiagnosisJoinDiagnoses diag) {
            _childrenList = new ArrayList<DiagnosisWrapper>();
            _diagnosis = diag;
        }

        public boolean isCasemixableCode() {
            // A record with no ICD code can never be a parent.
            if (_diagnosis.getICDCode() == null) {
                return false;
            } else {
                return _diagnosis.getICDCode().contains("V");
            }
        }

        public void setParent(final DiagnosisWrapper parent) {
            _parent = parent;
        }

        public DiagnosisWrapper getParent() {
            return _parent;
        }

        public List<DiagnosisWrapper> getChildren() {
            return _childrenList;
        }

        public PatientDiagnosisJoinDiagnoses getDiagnosis() {
            return _diagnosis;
        }

        public void addChild(final DiagnosisWrapper diag) {
            // Sets the back link, then re-sorts after each add so the children stay in ascending
            // sequence whatever the insertion order.
            diag.setParent(this);
            _childrenList.add(diag);
            Collections.sort(_childrenList, new DiagnosisSequenceComparator());
        }

        public boolean isM0246Diagnosis() {
            // True for sequences 11 to 19, 21 to 29 and so on; false for 10, 20 or anything up to
            // 10.
            return (_diagnosis.getSeq() > DiagnosesCollection.M0230_SEQ_NUM)
                    && (_diagnosis.getSeq() % DiagnosesCollection.M0230_SEQ_NUM != 0);
        }

        public int getParentDiagSeq() {
            // Returns -1 for a sequence of 10 or less or any multiple of 10. Otherwise it rounds
            // down to the multiple of 10, so 34 gives 34 - 4 = 30.
            return (_diagnosis.getSeq() <= DiagnosesCollection.M0230_SEQ_NUM)
                    ? -1
                    : (_diagnosis.getSeq() % DiagnosesCollection.M0230_SEQ_NUM == 0)
                      ? -1
                      : _diagnosis.getSeq() - (_diagnosis.getSeq() % DiagnosesCollection.M0230_SEQ_NUM);
        }
    }

    static class DiagnosisSequenceComparator
            implements Comparator<DiagnosisWrapper> {
        @Override
        public int compare(final DiagnosisWrapper o1, final DiagnosisWrapper o2) {
            // Orders wrappers by ascending sequence; it is used for both parents and children.
            return o1.getDiagnosis().getSeq().compareTo(o2.getDiagnosis().getSeq());
        }
    }
}
