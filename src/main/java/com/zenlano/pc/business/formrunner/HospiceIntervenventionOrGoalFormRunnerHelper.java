/*
 * Limits which top-level questions an interventions or goals form shows during a hospice visit
 * whose layout lacks the Pathways item. The constructor runs the base helper, rejects other form
 * types, then loads two lists of form and question ID pairs. One holds the pairs already answered
 * under this visit's CSV ID and form type. The other holds the patient's plan-of-care entries for
 * the pathway that matches the visit's service code and the episode's service line.
 * canCreateQuestion consults both lists; sub-form questions, and all questions when the
 * plan-of-care list was never built or is empty, pass unfiltered.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc.db.query.PathwaysQuery;
import com.zenlano.android.pc.db.query.PatientPlanOfCareQuery;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.PatientPlanOfCare;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class HospiceIntervenventionOrGoalFormRunnerHelper extends FormRunnerHelper
{
   /**
    * Plan-of-care pairs; this stays null unless the visit is hospice, the Pathways item is absent
    * and the pathway ID is positive.
    */
   private List<FormQuestion> _includeOnlyQuestionsInThisList;
   /**
    * Pairs answered in this visit; never null while _includeOnlyQuestionsInThisList is set,
    * because it is built earlier in the same branch.
    */
   private List<FormQuestion> _completedQuestionsList;

   /**
    * For hospice visits without the Pathways item, collects the questions already answered in this
    * visit and the questions in the patient's plan of care, so that only those are displayed.
    *    
    * @param fType
    *        either INTERVENTIONS or GOALS
    */

   public HospiceIntervenventionOrGoalFormRunnerHelper(FormRunnerPresenter presenter, 
                                                       IDatabase            db, 
                                                       PCState              pcstate,
                                                       FormType             fType, 
                                                       int                  instanceID, 
                                                       String               finishLabel,  
                                                       List<Integer>        formsToLoad)
   {   
      super(presenter, db, pcstate, fType
            , instanceID, finishLabel, null, formsToLoad);
      
      // Java requires the super call to come first, so an invalid type is rejected only after the
      // base constructor has run.
      if(fType != FormType.INTERVENTIONS && fType != FormType.GOALS)
      {
         throw new InvalidParameterException("fType can only be Interventions or Goals");
      }
      
      //Don't need to load any of the this stuff if we are going to display the OLV pathways
      if(_pcstate.Episode.isHospiceVisit()) 
      {
         if(!VisitLayout.hasItem(_pcstate, VisitItem.Pathways))   
         {
            List<IFormAnswers> completedQuestions = new FormAnswersQuery(_db).loadBy(_pcstate.Visit.getCsvID(), fType.getFType(), null);
            _completedQuestionsList = new ArrayList<FormQuestion>(completedQuestions.size());
            for(IFormAnswers fa: completedQuestions)
            {
               _completedQuestionsList.add(new FormQuestion(fa.getFormID(), fa.getQuestionID()));
            }
              
            int pathwayId = new PathwaysQuery(_db).getPathwayID(_pcstate.Visit.getServiceCodeID(), _pcstate.Episode.getServiceLineID());   
              
            //without a pathway no plan of care filter is built
            if(pathwayId > 0)
            {
               List<PatientPlanOfCare> intervOrGoalList;
               
               // Interventions and goals come from separate loaders, both keyed by episode ID and
               // pathway ID.
               if(fType == FormType.INTERVENTIONS)
                  intervOrGoalList = new PatientPlanOfCareQuery(_db).loadInterventionsBy(pcstate.Episode.getEpiID(), pathwayId);         
               else
                  intervOrGoalList = new PatientPlanOfCareQuery(_db).loadGoalsBy(pcstate.Episode.getEpiID(), pathwayId);
            
               _includeOnlyQuestionsInThisList = new ArrayList<FormQuestion>(intervOrGoalList.size());
         
               for(PatientPlanOfCare interv: intervOrGoalList)
               {
                  int questionid;
                  // Each row's question ID is taken from the intervention or goal column that
                  // matches the form type.
                  if(fType == FormType.INTERVENTIONS)
                  {
                     questionid = interv.getinterventionid();
                  }
                  else
                  {
                     questionid = interv.getgoalid();
                  }
            
                  _includeOnlyQuestionsInThisList.add(new FormQuestion(interv.getformid(), questionid));
               }      
            }
         }
      }
      
   }
   
   /**
    * Top-level questions are only shown if they were already answered in this visit
    * or belong to the patient's plan of care.
    */
   @Override
   protected boolean canCreateQuestion(DisplayedQuestion parentForm, FormQuestionsJoinQuestions question)
   {
      // Allowed by default; only the checks below can turn this to false.
      boolean ret = true;
      
      // An empty or unbuilt plan-of-care list turns filtering off entirely, so every question is
      // created.
      if(_includeOnlyQuestionsInThisList != null && _includeOnlyQuestionsInThisList.size() != 0)
      {
         if(parentForm == null)  // when parentForm is not null this is a sub-form that we want to display
         {
            boolean found = false;
            // A question already answered in this visit is kept; the match is on form ID and
            // getQ_QuestionID().
            for(FormQuestion fq: _completedQuestionsList)
            {
               if(fq.getFormID() == question.getFormID() && fq.getQuestionID() == question.getQ_QuestionID())
               {
                  found = true;
                  break;
               }
            }
                       
            if(!found)
            {
               //it must exist in _includeOnlyQuestionsInThisList
               found = false;
               // The plan-of-care match uses getFQ_QuestionID() together with the form ID.
               for(FormQuestion fq: _includeOnlyQuestionsInThisList)
               {
                  if(fq.getFormID() == question.getFormID() && fq.getQuestionID() == question.getFQ_QuestionID())
                  {
                     found = true;
                     break;
                  }   
               }
               
               if(!found)
               {
                  ret = false;
                  // Null IDs appear as 0 in the log through isNullReturnZero.
                  Logger.info("FormRunner", String.format("Removing QuestionID = %d, FormID = %d, FormType = %c from display questions because it doesn't exist in the patient's POC.", Utilities.isNullReturnZero(question.getFQ_QuestionID()), Utilities.isNullReturnZero(question.getFormID()), getFormType().getFType()));
               }
            }
         }
      }
      
      return ret;
   }

}
